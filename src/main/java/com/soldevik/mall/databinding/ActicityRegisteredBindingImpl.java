/*
 * Binds the registration screen's layout to a RegisteredViewModel and a RegisteredActivity.
 * Setting either variable, or a change in any of the view model's eleven ObservableField<String>
 * values, sets a bit in mDirtyFlags and requests a rebind. executeBindings later takes and clears
 * those bits under the object's lock, re-subscribes to the current observables, reads their values
 * and pushes them into the matching views. Edits flow the other way through one
 * InverseBindingListener per text view, which writes the view's text back into its view-model
 * field. The back icon and the cancel text both route through _internalCallbackOnClick to the
 * activity's onBackPressed, while the register button takes the view model's onPhoneSubmitOnClick
 * listener.
 */
package com.soldevik.mall.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.soldevik.mall.R;
import com.soldevik.mall.registered.RegisteredViewModel;

/**
 * Concrete binding for the registration layout. It implements the click-callback Listener so that
 * both click listeners created in the constructor report back to _internalCallbackOnClick with
 * their numeric id.
 */
public class ActicityRegisteredBindingImpl extends ActicityRegisteredBinding implements com.soldevik.mall.generated.callback.OnClickListener.Listener {

    /**
     * Stays null because this layout pulls in no included layouts, so mapBindings has no nested
     * bindings to resolve.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to fixed slots 15 to 31 of the bindings array. These views have an id but
        // no binding expression; slots 0 to 14 hold the views that carry expressions and are found
        // by tag. Together they fill the 32 slots requested in the public constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_ll, 15);
        sViewsWithIds.put(R.id.toolbar_line, 16);
        sViewsWithIds.put(R.id.phone_register_tv, 17);
        sViewsWithIds.put(R.id.mailbox_register_tv, 18);
        sViewsWithIds.put(R.id.away_line, 19);
        sViewsWithIds.put(R.id.name_title_tv, 20);
        sViewsWithIds.put(R.id.name_line, 21);
        sViewsWithIds.put(R.id.phone_get_ll, 22);
        sViewsWithIds.put(R.id.email_get_ll, 23);
        sViewsWithIds.put(R.id.phone_line, 24);
        sViewsWithIds.put(R.id.proofCode_title_tv, 25);
        sViewsWithIds.put(R.id.get_proofCode_tv, 26);
        sViewsWithIds.put(R.id.proofCode_line, 27);
        sViewsWithIds.put(R.id.password_title_tv, 28);
        sViewsWithIds.put(R.id.password_line, 29);
        sViewsWithIds.put(R.id.confirm_password_title_tv, 30);
        sViewsWithIds.put(R.id.confirm_password_line, 31);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * Kept in this class rather than the base binding. It receives only the cancel click listener,
     * slot 14 of the bindings array.
     */
    @NonNull
    private final TextView tvCancel;
    /**
     * Also held only here, from slot 9. The email listener and executeBindings reach it through
     * this field and not through the base class.
     */
    @NonNull
    private final EditText emailEdit;
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    /**
     * Click listener with id 1. It is attached to ivBack and dispatches to
     * _internalCallbackOnClick case 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    // Inverse Binding Event Handlers
    private InverseBindingListener confirmPasswordEditandroidTextAttrChanged = new InverseBindingListener() {
        // Runs after each text change, through the text watcher that executeBindings attaches on a
        // full rebind. It pushes the current text into the view model. If the view model or the
        // field is null, the edit is dropped and nothing is stored.
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.userConfirmPassword
            String callbackArg_0 = TextViewBindingAdapter.getTextString(confirmPasswordEdit);
            // mViewModel is read once into a local, so the null check and the later field access
            // see the same object even if setViewModel runs meanwhile.
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserConfirmPassword = viewModel.userConfirmPassword;
                if (viewModelUserConfirmPassword != null) {
                    viewModelUserConfirmPassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Same write-back as the other listeners, but it reads from the emailEdit field that this
     * class holds itself.
     */
    private InverseBindingListener emailEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.emailAdress
            String callbackArg_0 = TextViewBindingAdapter.getTextString(emailEdit);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelEmailAdress = viewModel.emailAdress;
                if (viewModelEmailAdress != null) {
                    viewModelEmailAdress.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Write-back for the password box. A stored value sets flag 0x200 through onFieldChange, and
     * the following rebind calls setText with the same text.
     */
    private InverseBindingListener passwordEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.userpassword
            String callbackArg_0 = TextViewBindingAdapter.getTextString(passwordEdit);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUserpassword = viewModel.userpassword;
                if (viewModelUserpassword != null) {
                    viewModelUserpassword.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Write-back for the phone box into phonePhone, which is observable slot 4 and dirty bit 0x10.
     */
    private InverseBindingListener phoneEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.phonePhone
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneEdit);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhonePhone = viewModel.phonePhone;
                if (viewModelPhonePhone != null) {
                    viewModelPhonePhone.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * phoneTitleTv is a plain TextView, yet it gets a watcher too. Any change to its text,
     * including one made from code, is copied into registeredTypeTitle.
     */
    private InverseBindingListener phoneTitleTvandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text back to viewModel.registeredTypeTitle
            String callbackArg_0 = TextViewBindingAdapter.getTextString(phoneTitleTv);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelRegisteredTypeTitle = viewModel.registeredTypeTitle;
                if (viewModelRegisteredTypeTitle != null) {
                    viewModelRegisteredTypeTitle.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Write-back for the verification-code box into phoneproofCode, which is observable slot 8 and
     * dirty bit 0x100.
     */
    private InverseBindingListener proofCodeEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.phoneproofCode
            String callbackArg_0 = TextViewBindingAdapter.getTextString(proofCodeEdit);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelPhoneproofCode = viewModel.phoneproofCode;
                if (viewModelPhoneproofCode != null) {
                    viewModelPhoneproofCode.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Keeps the title TextView and viewModel.title two-way. A text change here stores into title,
     * which in turn marks bit 0x4.
     */
    private InverseBindingListener tvTitleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the text back to viewModel.title
            String callbackArg_0 = TextViewBindingAdapter.getTextString(tvTitle);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelTitle = viewModel.title;
                if (viewModelTitle != null) {
                    viewModelTitle.set(callbackArg_0);
                }
            }
        }
    };
    /**
     * Write-back for the user-name box into username, which is observable slot 3 and dirty bit
     * 0x8.
     */
    private InverseBindingListener userNameEditandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // writes the edited text back to viewModel.username
            String callbackArg_0 = TextViewBindingAdapter.getTextString(userNameEdit);
            RegisteredViewModel viewModel = mViewModel;
            if (viewModel != null) {
                ObservableField<String> viewModelUsername = viewModel.username;
                if (viewModelUsername != null) {
                    viewModelUsername.set(callbackArg_0);
                }
            }
        }
    };

    /**
     * Entry point used with an inflated root view. It collects the layout's views into a 32-slot
     * array and hands the array to the private constructor.
     */
    public ActicityRegisteredBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // sIncludes is null and sViewsWithIds supplies the untagged-but-identified views. The
        // resulting array is indexed exactly as the casts below expect.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 32, sIncludes, sViewsWithIds));
    }
    private ActicityRegisteredBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 11 tells the base class how many observable slots to reserve. These are the
        // localFieldIds 0 to 10 used by updateRegistration and onFieldChange. The views that
        // follow must stay in the order the base constructor declares them, or a cast would fail
        // or a field would point to the wrong view.
        super(bindingComponent, root, 11
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.view.View) bindings[19]
            , (android.widget.EditText) bindings[12]
            , (android.view.View) bindings[31]
            , (android.widget.TextView) bindings[30]
            , (android.widget.LinearLayout) bindings[23]
            , (android.widget.TextView) bindings[26]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[18]
            , (android.view.View) bindings[21]
            , (android.widget.TextView) bindings[20]
            , (android.widget.EditText) bindings[11]
            , (android.view.View) bindings[29]
            , (android.widget.TextView) bindings[28]
            , (android.widget.EditText) bindings[8]
            , (android.widget.LinearLayout) bindings[22]
            , (android.view.View) bindings[24]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[4]
            , (android.widget.EditText) bindings[10]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[25]
            , (android.widget.Button) bindings[13]
            , (android.widget.RelativeLayout) bindings[15]
            , (android.view.View) bindings[16]
            , (android.widget.TextView) bindings[2]
            , (android.widget.EditText) bindings[3]
            );
        // Each view that carried a binding tag in the layout has that tag cleared once it is
        // placed in the array, which leaves the view's tag free after lookup.
        this.areaCodeTv.setTag(null);
        this.areaIconIv.setTag(null);
        this.areaNameTv.setTag(null);
        this.confirmPasswordEdit.setTag(null);
        this.ivBack.setTag(null);
        // Slot 0 is the layout root.
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvCancel = (TextView) bindings[14];
        this.tvCancel.setTag(null);
        this.emailEdit = (EditText) bindings[9];
        this.emailEdit.setTag(null);
        this.passwordEdit.setTag(null);
        this.phoneEdit.setTag(null);
        this.phoneTitleTv.setTag(null);
        this.proofCodeEdit.setTag(null);
        this.registeredBtn.setTag(null);
        this.tvTitle.setTag(null);
        this.userNameEdit.setTag(null);
        // Attaches this binding to the root view so it can be looked up again from that view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.soldevik.mall.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.soldevik.mall.generated.callback.OnClickListener(this, 1);
        // Forces the first pass to be a full one, so every value is read and all watchers and
        // click listeners are attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR. It replaces the initial all-ones value of mDirtyFlags
                // and any pending bits with flag 13 alone. Every mask tested in executeBindings
                // includes 0x2000 (for example 0x2000 & 0x3001 is non-zero), so this single bit
                // still makes the next pass redo everything.
                mDirtyFlags = 0x2000L;
        }
        // Only schedules the pass. Views change when executeBindings runs, not here.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // The lock matches the writers of mDirtyFlags. Any bit still set, even one that only
        // records the activity, counts as pending.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Variable ids follow the notifyPropertyChanged calls below: 1 is the activity and 9 is
        // the view model. A value of the wrong type makes the cast throw ClassCastException.
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((com.soldevik.mall.registered.RegisteredActivity) variable);
        }
        else if (9 == variableId) {
            setViewModel((com.soldevik.mall.registered.RegisteredViewModel) variable);
        }
        else {
            // Any other id is not declared in this layout. Returning false lets the caller see
            // that nothing was stored.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setActivity(@Nullable com.soldevik.mall.registered.RegisteredActivity Activity) {
        // The new activity takes effect at the next click, because _internalCallbackOnClick reads
        // mActivity each time.
        this.mActivity = Activity;
        synchronized(this) {
            // Bit 0x800 falls outside every mask in executeBindings (0x37ff covers bits 0 to 10,
            // 12 and 13), so an activity change alone rebinds no view.
            mDirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.soldevik.mall.registered.RegisteredViewModel ViewModel) {
        // Setting null is allowed. The next pass then unregisters from every observable and feeds
        // null to each bound view.
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Every value mask in executeBindings contains 0x1000. A new view model therefore
            // makes all eleven fields and the submit listener re-read, and moves each registration
            // to the new model's observables.
            mDirtyFlags |= 0x1000L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Called when a registered observable reports a change. localFieldId is the slot number
        // passed to updateRegistration, and each case sets bit 1 << slot. For example, username in
        // slot 3 sets 0x8.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelCountryStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelCountryIconUrl((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 2 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 3 :
                return onChangeViewModelUsername((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 4 :
                return onChangeViewModelPhonePhone((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 5 :
                return onChangeViewModelEmailAdress((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 6 :
                return onChangeViewModelCountryCodeStr((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 7 :
                return onChangeViewModelUserConfirmPassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 8 :
                return onChangeViewModelPhoneproofCode((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 9 :
                return onChangeViewModelUserpassword((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 10 :
                return onChangeViewModelRegisteredTypeTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        // Slot numbers outside 0 to 10 are not registered by this class. They are reported as no
        // change, so no rebind is requested.
        return false;
    }
    /**
     * fieldId 0 is what an ObservableField reports when its whole value is replaced through set.
     * Only that case marks the field dirty; any other fieldId returns false and leaves the flags
     * alone.
     */
    private boolean onChangeViewModelCountryStr(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryStr, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryIconUrl(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryIconUrl, int fieldId) {
        // countryIconUrl is slot 1, so its bit is 0x2. It drives only the area icon image.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // title is slot 2 with bit 0x4. Returning true tells the caller that a rebind is needed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUsername(androidx.databinding.ObservableField<java.lang.String> ViewModelUsername, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhonePhone(androidx.databinding.ObservableField<java.lang.String> ViewModelPhonePhone, int fieldId) {
        // phonePhone is slot 4, bit 0x10. The bit positions here must agree with the masks tested
        // in executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelEmailAdress(androidx.databinding.ObservableField<java.lang.String> ViewModelEmailAdress, int fieldId) {
        // emailAdress is slot 5, bit 0x20. This slot is not the same as the field's position in
        // the read order of executeBindings.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelCountryCodeStr(androidx.databinding.ObservableField<java.lang.String> ViewModelCountryCodeStr, int fieldId) {
        // countryCodeStr is slot 6, bit 0x40. It feeds areaCodeTv.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserConfirmPassword(androidx.databinding.ObservableField<java.lang.String> ViewModelUserConfirmPassword, int fieldId) {
        // userConfirmPassword is slot 7, bit 0x80.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelPhoneproofCode(androidx.databinding.ObservableField<java.lang.String> ViewModelPhoneproofCode, int fieldId) {
        // phoneproofCode is slot 8, bit 0x100.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelUserpassword(androidx.databinding.ObservableField<java.lang.String> ViewModelUserpassword, int fieldId) {
        // userpassword is slot 9, bit 0x200.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelRegisteredTypeTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelRegisteredTypeTitle, int fieldId) {
        // registeredTypeTitle is slot 10, bit 0x400. It is the highest observable slot, matching
        // the 11 passed to the base constructor.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and zeroed inside one lock. A change that arrives while views
        // are being updated therefore sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelCountryStrGet = null;
        // The activity is read but not used in this method. Clicks look it up again at the moment
        // they happen.
        com.soldevik.mall.registered.RegisteredActivity activity = mActivity;
        java.lang.String viewModelCountryIconUrlGet = null;
        java.lang.String viewModelTitleGet = null;
        android.view.View.OnClickListener viewModelOnPhoneSubmitOnClickAndroidViewViewOnClickListener = null;
        java.lang.String viewModelUsernameGet = null;
        java.lang.String viewModelCountryCodeStrGet = null;
        java.lang.String viewModelEmailAdressGet = null;
        // One local copy of the view model is used for the whole pass, so every value comes from
        // the same model even if setViewModel runs concurrently.
        com.soldevik.mall.registered.RegisteredViewModel viewModel = mViewModel;
        java.lang.String viewModelUserConfirmPasswordGet = null;
        java.lang.String viewModelPhoneproofCodeGet = null;
        java.lang.String viewModelUserpasswordGet = null;
        java.lang.String viewModelRegisteredTypeTitleGet = null;
        java.lang.String viewModelPhonePhoneGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryStrObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryIconUrlObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUsernameObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelCountryCodeStrObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelEmailAdressObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserConfirmPasswordObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhoneproofCodeObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelUserpasswordObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelRegisteredTypeTitleObservable = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelPhonePhoneObservable = null;

        // 0x37ff is bits 0 to 10 (the eleven fields) plus 0x1000 (view model) and 0x2000 (full
        // rebind). When only the activity bit 0x800 is set, the whole read phase is skipped.
        if ((dirtyFlags & 0x37ffL) != 0) {


            // Each field's mask is 0x3000 plus its own bit. For countryStr that is 0x3001: a
            // change to that field, a new view model or a full rebind all trigger a re-read.
            if ((dirtyFlags & 0x3001L) != 0) {
                    // read viewModel.countryStr
                viewModelCountryStrGet = null;
                        if (viewModel != null) {
                            viewModelCountryStrObservable = viewModel.countryStr;
                        }
                    // Points observable slot 0 at the current countryStr. Passing null, as happens
                    // when there is no view model, leaves the slot with nothing to listen to.
                    // Skipping this step would keep notifications tied to an old model's field.
                    updateRegistration(0, viewModelCountryStrObservable);


                    // If the view model or its field is null, the value stays null and the view
                    // below is given null.
                    if (viewModelCountryStrObservable != null) {
                        // read viewModel.countryStr.get()
                        viewModelCountryStrGet = viewModelCountryStrObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3002L) != 0) {
                    // read viewModel.countryIconUrl
                viewModelCountryIconUrlGet = null;
                        if (viewModel != null) {
                            viewModelCountryIconUrlObservable = viewModel.countryIconUrl;
                        }
                    updateRegistration(1, viewModelCountryIconUrlObservable);


                    if (viewModelCountryIconUrlObservable != null) {
                        // read viewModel.countryIconUrl.get()
                        viewModelCountryIconUrlGet = viewModelCountryIconUrlObservable.get();
                    }
                }
            // onPhoneSubmitOnClick is read as a plain field, not an observable. Reassigning it on
            // the same view model is picked up only by a new view model or a full rebind.
            if ((dirtyFlags & 0x3000L) != 0) {
                    // read viewModel != null ? viewModel.onPhoneSubmitOnClick : null
                viewModelOnPhoneSubmitOnClickAndroidViewViewOnClickListener = (((viewModel) != null) ? ((viewModel).onPhoneSubmitOnClick) : (null));
            }
            if ((dirtyFlags & 0x3004L) != 0) {
                    // read viewModel.title
                viewModelTitleGet = null;
                        if (viewModel != null) {
                            viewModelTitleObservable = viewModel.title;
                        }
                    // Registration happens before reading, so a set on title after this point
                    // still marks bit 0x4 for a later pass.
                    updateRegistration(2, viewModelTitleObservable);


                    if (viewModelTitleObservable != null) {
                        // read viewModel.title.get()
                        viewModelTitleGet = viewModelTitleObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3008L) != 0) {
                    // read viewModel.username
                viewModelUsernameGet = null;
                        if (viewModel != null) {
                            viewModelUsernameObservable = viewModel.username;
                        }
                    updateRegistration(3, viewModelUsernameObservable);


                    if (viewModelUsernameObservable != null) {
                        // read viewModel.username.get()
                        viewModelUsernameGet = viewModelUsernameObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3040L) != 0) {
                    // read viewModel.countryCodeStr
                viewModelCountryCodeStrGet = null;
                        if (viewModel != null) {
                            viewModelCountryCodeStrObservable = viewModel.countryCodeStr;
                        }
                    // countryCodeStr uses slot 6 even though it is read before emailAdress (slot
                    // 5). The slot and bit must match the ones used in onFieldChange, not the
                    // order of these blocks.
                    updateRegistration(6, viewModelCountryCodeStrObservable);


                    if (viewModelCountryCodeStrObservable != null) {
                        // read viewModel.countryCodeStr.get()
                        viewModelCountryCodeStrGet = viewModelCountryCodeStrObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3020L) != 0) {
                    // read viewModel.emailAdress
                viewModelEmailAdressGet = null;
                        if (viewModel != null) {
                            viewModelEmailAdressObservable = viewModel.emailAdress;
                        }
                    updateRegistration(5, viewModelEmailAdressObservable);


                    if (viewModelEmailAdressObservable != null) {
                        // read viewModel.emailAdress.get()
                        viewModelEmailAdressGet = viewModelEmailAdressObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3080L) != 0) {
                    // read viewModel.userConfirmPassword
                viewModelUserConfirmPasswordGet = null;
                        if (viewModel != null) {
                            viewModelUserConfirmPasswordObservable = viewModel.userConfirmPassword;
                        }
                    // Re-registers slot 7 on every relevant pass, so the confirm-password box
                    // follows whichever view model is current.
                    updateRegistration(7, viewModelUserConfirmPasswordObservable);


                    if (viewModelUserConfirmPasswordObservable != null) {
                        // read viewModel.userConfirmPassword.get()
                        viewModelUserConfirmPasswordGet = viewModelUserConfirmPasswordObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3100L) != 0) {
                    // read viewModel.phoneproofCode
                viewModelPhoneproofCodeGet = null;
                        if (viewModel != null) {
                            viewModelPhoneproofCodeObservable = viewModel.phoneproofCode;
                        }
                    updateRegistration(8, viewModelPhoneproofCodeObservable);


                    if (viewModelPhoneproofCodeObservable != null) {
                        // read viewModel.phoneproofCode.get()
                        viewModelPhoneproofCodeGet = viewModelPhoneproofCodeObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3200L) != 0) {
                    // read viewModel.userpassword
                viewModelUserpasswordGet = null;
                        if (viewModel != null) {
                            viewModelUserpasswordObservable = viewModel.userpassword;
                        }
                    updateRegistration(9, viewModelUserpasswordObservable);


                    if (viewModelUserpasswordObservable != null) {
                        // read viewModel.userpassword.get()
                        viewModelUserpasswordGet = viewModelUserpasswordObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3400L) != 0) {
                    // read viewModel.registeredTypeTitle
                viewModelRegisteredTypeTitleGet = null;
                        if (viewModel != null) {
                            viewModelRegisteredTypeTitleObservable = viewModel.registeredTypeTitle;
                        }
                    // registeredTypeTitle fills phoneTitleTv, which is also watched. A change
                    // typed or set there returns here through slot 10.
                    updateRegistration(10, viewModelRegisteredTypeTitleObservable);


                    if (viewModelRegisteredTypeTitleObservable != null) {
                        // read viewModel.registeredTypeTitle.get()
                        viewModelRegisteredTypeTitleGet = viewModelRegisteredTypeTitleObservable.get();
                    }
                }
            if ((dirtyFlags & 0x3010L) != 0) {
                    // read viewModel.phonePhone
                viewModelPhonePhoneGet = null;
                        if (viewModel != null) {
                            viewModelPhonePhoneObservable = viewModel.phonePhone;
                        }
                    // phonePhone is read last but still uses slot 4, which matches bit 0x10 in its
                    // mask.
                    updateRegistration(4, viewModelPhonePhoneObservable);


                    if (viewModelPhonePhoneObservable != null) {
                        // read viewModel.phonePhone.get()
                        viewModelPhonePhoneGet = viewModelPhonePhoneObservable.get();
                    }
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3040L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaCodeTv, viewModelCountryCodeStrGet);
        }
        // The icon URL goes to the project's image adapter, together with the constant arguments 0
        // and false.
        if ((dirtyFlags & 0x3002L) != 0) {
            // api target 1

            com.soldevik.mall.mvvm.BindingBaseViewModelAdapter.setImageUri(this.areaIconIv, (java.lang.String) viewModelCountryIconUrlGet, 0, false);
        }
        // countryStr fills areaNameTv, while countryCodeStr above fills areaCodeTv.
        if ((dirtyFlags & 0x3001L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.areaNameTv, viewModelCountryStrGet);
        }
        // The adapter's setText returns without touching the view when the text already matches.
        // This keeps an edit, its write-back and the following rebind from looping.
        if ((dirtyFlags & 0x3080L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.confirmPasswordEdit, viewModelUserConfirmPasswordGet);
        }
        // Watchers and click listeners are attached only when bit 0x2000 is set, which happens on
        // the first pass and after invalidateAll. Each watcher calls its inverse listener, which
        // is what makes the edit boxes two-way.
        if ((dirtyFlags & 0x2000L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.confirmPasswordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , confirmPasswordEditandroidTextAttrChanged);
            // The back icon and the cancel text get separate callbacks, but both end in
            // onBackPressed.
            this.ivBack.setOnClickListener(mCallback1);
            this.tvCancel.setOnClickListener(mCallback2);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.emailEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , emailEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.passwordEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , passwordEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , phoneEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.phoneTitleTv, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , phoneTitleTvandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.proofCodeEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , proofCodeEditandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvTitle, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , tvTitleandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.userNameEdit, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null
                , userNameEditandroidTextAttrChanged);
        }
        // Same compare-before-set behaviour as above. Re-applying an email that was just typed
        // leaves the cursor and the text untouched.
        if ((dirtyFlags & 0x3020L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.emailEdit, viewModelEmailAdressGet);
        }
        // Fills the password box from userpassword whenever bit 0x200, the view model or a full
        // rebind is flagged.
        if ((dirtyFlags & 0x3200L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.passwordEdit, viewModelUserpasswordGet);
        }
        if ((dirtyFlags & 0x3010L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneEdit, viewModelPhonePhoneGet);
        }
        // Sets phoneTitleTv from registeredTypeTitle. Its watcher then writes back a string equal
        // to the field's current value.
        if ((dirtyFlags & 0x3400L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.phoneTitleTv, viewModelRegisteredTypeTitleGet);
        }
        if ((dirtyFlags & 0x3100L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.proofCodeEdit, viewModelPhoneproofCodeGet);
        }
        // Replaces the register button's listener. With no view model the listener is null, so the
        // button does nothing on click.
        if ((dirtyFlags & 0x3000L) != 0) {
            // api target 1

            this.registeredBtn.setOnClickListener(viewModelOnPhoneSubmitOnClickAndroidViewViewOnClickListener);
        }
        // Title text comes from viewModel.title.
        if ((dirtyFlags & 0x3004L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTitle, viewModelTitleGet);
        }
        // Last view update of the pass. After it, views reflect every field that was flagged in
        // the snapshot.
        if ((dirtyFlags & 0x3008L) != 0) {
            // api target 1

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.userNameEdit, viewModelUsernameGet);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // activity != null
        boolean activityJavaLangObjectNull = false;
        // activity
        com.soldevik.mall.registered.RegisteredActivity activity = mActivity;



        // sourceId is the id given to each click listener in the constructor: 1 for ivBack and 2
        // for tvCancel. Any other id is ignored.
        switch(sourceId) {
            // Cancel text: it closes the screen the same way as the back icon.
            case 2: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // Without an activity, the click is ignored instead of throwing.
                if (activityJavaLangObjectNull) {


                    activity.onBackPressed();
                }
                break;
            }
            // Back icon: it asks the activity to go back when one is set.
            case 1: {
                // activity != null
                activityJavaLangObjectNull = (activity) != (null);
                // The null check and the call both use the local copy taken at entry, so a
                // concurrent setActivity(null) cannot cause a null dereference between them.
                if (activityJavaLangObjectNull) {


                    activity.onBackPressed();
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.countryStr
        flag 1 (0x2L): viewModel.countryIconUrl
        flag 2 (0x4L): viewModel.title
        flag 3 (0x8L): viewModel.username
        flag 4 (0x10L): viewModel.phonePhone
        flag 5 (0x20L): viewModel.emailAdress
        flag 6 (0x40L): viewModel.countryCodeStr
        flag 7 (0x80L): viewModel.userConfirmPassword
        flag 8 (0x100L): viewModel.phoneproofCode
        flag 9 (0x200L): viewModel.userpassword
        flag 10 (0x400L): viewModel.registeredTypeTitle
        flag 11 (0x800L): activity
        flag 12 (0x1000L): viewModel
        flag 13 (0x2000L): null
    flag mapping end*/
}
