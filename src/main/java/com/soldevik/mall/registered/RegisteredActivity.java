/*
 * Hosts the registration form. The ViewModel comes from this activity's provider, so it outlives
 * recreation, and data binding ties the fields to it. Tab taps go through showRegisterType, which
 * updates both the ViewModel's mode and the tab colours and panels. The send-code tap is passed to
 * the ViewModel, whose codeSent and registered LiveData start the countdown and close the screen.
 */
package com.soldevik.mall.registered;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProvider;

import com.soldevik.mall.R;
import com.soldevik.mall.databinding.ActicityRegisteredBinding;

/**
 * Registration screen (route /awd/RegisteredActivity): user name, mobile number with an SMS code,
 * and the password twice. The form lives in RegisteredViewModel; this screen switches between the
 * mobile and e-mail tabs, counts down the send-code button and closes once registered.
 */
public class RegisteredActivity extends AppCompatActivity {
    /**
     * Tab text colours: red for the active register type, grey for the other.
     */
    private static final int SELECTED = Color.parseColor("#FFE53935");
    private static final int NORMAL = Color.parseColor("#FF666666");

    private ActicityRegisteredBinding mBinding;
    private RegisteredViewModel mViewModel;
    private CountDownTimer mCountDownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mViewModel = new ViewModelProvider(this).get(RegisteredViewModel.class);
        mBinding = DataBindingUtil.setContentView(this, R.layout.acticity_registered);
        mBinding.setActivity(this);
        mBinding.setViewModel(mViewModel);
        // Lets the binding observe LiveData using this activity's lifecycle.
        mBinding.setLifecycleOwner(this);

        mBinding.phoneRegisterTv.setOnClickListener(v -> showRegisterType(true));
        mBinding.mailboxRegisterTv.setOnClickListener(v -> showRegisterType(false));
        mBinding.getProofCodeTv.setOnClickListener(v -> mViewModel.sendCode());
        // Restores the tab from the ViewModel, which starts on the mobile form and keeps its
        // choice across recreation.
        showRegisterType(mViewModel.isPhoneRegister());

        // The posted value is ignored. Because LiveData hands a new observer its last value, a
        // recreated screen whose code was already sent starts a fresh 60 s countdown.
        mViewModel.codeSent.observe(this, sent -> startCountDown());
        mViewModel.registered.observe(this, done -> finish());
    }

    private void showRegisterType(boolean phone) {
        // The ViewModel is told first, so sendCode and submit check the mode chosen here.
        mViewModel.setPhoneRegister(phone);
        mBinding.phoneRegisterTv.setTextColor(phone ? SELECTED : NORMAL);
        mBinding.mailboxRegisterTv.setTextColor(phone ? NORMAL : SELECTED);
        mBinding.phoneGetLl.setVisibility(phone ? View.VISIBLE : View.GONE);
        mBinding.emailGetLl.setVisibility(phone ? View.GONE : View.VISIBLE);
    }

    /** The send-code button stays off for 60 s, showing the seconds left. */
    private void startCountDown() {
        mBinding.getProofCodeTv.setEnabled(false);
        // Cancels any running timer so that two timers never write the button text at once.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
        // 60,000 ms in total with a tick every 1,000 ms. onTick shows whole seconds: with 59,400
        // ms left it shows 59S, because division truncates.
        mCountDownTimer = new CountDownTimer(60 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                mBinding.getProofCodeTv.setText(String.format("%dS", millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                mBinding.getProofCodeTv.setEnabled(true);
                // Once time runs out, the normal label returns and the button is enabled again.
                mBinding.getProofCodeTv.setText(R.string.bindc_get_code);
            }
        }.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the timer so its callbacks no longer touch the binding after the screen is gone.
        if (mCountDownTimer != null) {
            mCountDownTimer.cancel();
        }
    }
}
