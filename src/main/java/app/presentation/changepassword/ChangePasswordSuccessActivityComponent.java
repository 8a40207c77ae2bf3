/*
 * Declares a Hilt entry point, installed in the activity component, through which the generated
 * graph injects members into ChangePasswordSuccessActivity.
 */
package app.presentation.changepassword;

import com.torberio.scoop.presentation.profile.changePassword.changePasswordSuccess.ChangePasswordSuccessActivity;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn(ActivityComponent.class)
@OriginatingElement(topLevelClass = ChangePasswordSuccessActivity.class)
@GeneratedEntryPoint
public interface ChangePasswordSuccessActivityComponent {

    /**
     * Hilt's generated component implements this to fill the activity's injected fields.
     */
    void injectChangePasswordSuccessActivity(ChangePasswordSuccessActivity activity);

}
