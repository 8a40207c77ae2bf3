/*
 * Gives fixed int values to named icons for content categories, magazines, newspapers and
 * packages, grouped by the prefix in each field name. The fields are public static and not final,
 * so any code can reassign one, and every later reader then sees the new value; nothing in this
 * class reads them.
 */
package app.resources.ids;

public abstract class DrawableResources {

    /**
     * Category icons, named by genre or region; callers refer to each field by its exact name, so
     * spellings such as bussiness have to stay as written.
     */
    public static int ic_category_adult_fiction = 2131231209;

    public static int ic_category_bussiness_admin = 2131231210;

    public static int ic_category_bussiness_investing = 2131231211;

    public static int ic_category_children = 2131231212;

    public static int ic_category_education_test_prepare = 2131231213;

    public static int ic_category_fiction_literature = 2131231214;

    public static int ic_category_jawa = 2131231215;

    public static int ic_category_kalimantan = 2131231216;

    public static int ic_category_lifestyle_cultures = 2131231217;

    public static int ic_category_motivation_self_help = 2131231218;

    public static int ic_category_mystery_thriller = 2131231219;

    public static int ic_category_national = 2131231220;

    public static int ic_category_news_politics = 2131231221;

    public static int ic_category_nusa_tenggara = 2131231222;

    public static int ic_category_professional_journals = 2131231223;

    public static int ic_category_religion_spirituality = 2131231224;

    public static int ic_category_romance = 2131231225;

    public static int ic_category_sulawesi = 2131231226;

    public static int ic_category_sumatera = 2131231227;

    public static int ic_category_technology_games = 2131231228;

    public static int ic_category_teen_young_adult_fiction = 2131231229;

    public static int ic_category_women_interest = 2131231230;

    /**
     * The three package icons are not kept together; like every other field here, they sit where
     * their values fall in ascending order.
     */
    public static int ic_fiction_package = 2131231297;

    /**
     * Magazine icons, one field per title, with values that rise by one in field order; herwolrd
     * is the field's actual name.
     */
    public static int ic_magazine_bazaar = 2131231359;

    public static int ic_magazine_bobo = 2131231360;

    public static int ic_magazine_cosmopolitan = 2131231361;

    public static int ic_magazine_elle = 2131231362;

    public static int ic_magazine_fortune = 2131231363;

    public static int ic_magazine_herwolrd = 2131231364;

    public static int ic_magazine_highend = 2131231365;

    public static int ic_magazine_national_geo = 2131231366;

    public static int ic_magazine_rohani = 2131231367;

    public static int ic_magazine_swa = 2131231368;

    /**
     * Newspaper icons, again one per title, with values rising by one from field to field.
     */
    public static int ic_newspaper_kompas = 2131231416;

    public static int ic_newspaper_kontan = 2131231417;

    public static int ic_newspaper_koran_jakarta = 2131231418;

    public static int ic_newspaper_media_indonesia = 2131231419;

    public static int ic_newspaper_pos_kota = 2131231420;

    public static int ic_newspaper_rakyat_merdeka = 2131231421;

    public static int ic_newspaper_serambi = 2131231422;

    public static int ic_newspaper_suara_merdeka = 2131231423;

    public static int ic_newspaper_the_jakarta_post = 2131231424;

    public static int ic_newspaper_warta_kota = 2131231425;

    public static int ic_non_fiction_package = 2131231428;

    public static int ic_premium_package = 2131231443;

}
