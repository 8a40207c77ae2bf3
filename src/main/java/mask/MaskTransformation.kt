package mask

import android.text.method.PasswordTransformationMethod

/** The login password field's mask: hides each character behind a dot, as a password transformation. */
class MaskTransformation : PasswordTransformationMethod()
