/*
 * Hilt entry point installed in the fragment component, which generated code uses to inject
 * dependencies into InputCollectionNameBottomSheetDialog, the class its annotations name as its
 * origin.
 */
package app.injection.hilt;

import com.torberio.scoop.presentation.library.mycollection.createupdate.InputCollectionNameBottomSheetDialog;

import dagger.hilt.InstallIn;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.codegen.OriginatingElement;
import dagger.hilt.internal.GeneratedEntryPoint;

@InstallIn({FragmentComponent.class})
@OriginatingElement(topLevelClass = InputCollectionNameBottomSheetDialog.class)
@GeneratedEntryPoint
public interface InputNameSheetInjector {
    void injectInputCollectionNameBottomSheetDialog(InputCollectionNameBottomSheetDialog inputCollectionNameBottomSheetDialog);
}
