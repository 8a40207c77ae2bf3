/*
 * Four int values: a background and a text one each for epub and pdf, and the link colour.
 */
package app.resources.ids;

public abstract class ColorResources {

    public static int bg_epub_color = 2131099687;

    public static int bg_pdf_color = 2131099689;

    public static int text_epub_color = 2131100554;

    public static int text_pdf_color = 2131100555;

    /** The link colour of the sign-up and detail spans. */
    public static int neutral_700 = com.torberio.scoop.R.color.neutral_700;

}
