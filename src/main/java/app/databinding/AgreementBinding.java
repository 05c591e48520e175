/*
 * Holds the five views of the agreement dialog as fields, so callers reach them without id
 * lookups. The constructor only stores the views it is given and checks none of them, so a null
 * argument passes straight through. getRoot hands back the ConstraintLayout as the view to show.
 */
package app.databinding;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tv.base.widget.FocusScaleTextview;

/**
 * View binding of dialog_agreement, built by AgreementActivity.createViewBinding from the views
 * it finds by id.
 */
public final class AgreementBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final FocusScaleTextview agreeView;
    public final FocusScaleTextview disagreeView;
    public final FocusScaleTextview privacyPolicyView;
    public final FocusScaleTextview userAgreementView;

    public AgreementBinding(ConstraintLayout rootView, FocusScaleTextview agreeView, FocusScaleTextview disagreeView,
            FocusScaleTextview privacyPolicyView, FocusScaleTextview userAgreementView) {
        this.rootView = rootView;
        this.agreeView = agreeView;
        this.disagreeView = disagreeView;
        this.privacyPolicyView = privacyPolicyView;
        this.userAgreementView = userAgreementView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
