/*
 * Click listener that forwards a tap to the profile's tvEditProfile view, so other views can start
 * profile editing through the same handler.
 */
package com.torberio.scoop.presentation.profile;

import android.view.View;

import com.torberio.scoop.presentation.databinding.NewFragmentProfileBinding;

public final class EditProfileClickListener
implements View.OnClickListener {
    public final int mode;
    public final NewFragmentProfileBinding binding;

    public EditProfileClickListener(NewFragmentProfileBinding newFragmentProfileBinding, int n) {
        this.mode = n;
        this.binding = newFragmentProfileBinding;
    }

    @Override
    public final void onClick(View view) {
        // Every mode, including 0, ends in the same performClick on tvEditProfile, so mode never
        // changes the result.
        switch (this.mode) {
            default: {
                this.binding.tvEditProfile.performClick();
                return;
            }
            case 0: 
        }
        this.binding.tvEditProfile.performClick();
    }
}
