package app.home;

import android.app.Dialog;
import android.os.CountDownTimer;
import android.util.Log;
import android.widget.TextView;

import ansh0.ehgo4.ex1k8.MainApplication;
import ansh0.ehgo4.ex1k8.data.kv.ShellUtils;
import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig;
import ansh0.ehgo4.ex1k8.ui.home.HomeActivity;

import app.databinding.HomeBaseBinding2;
import app.databinding.RebootDialogBinding;
import app.logs.LogUploader;

import com.tv.base.ui.BaseDBActivity;
import com.white.progressview.CircleProgressView;

public final class RebootCountDownTimer extends CountDownTimer {
    public final RebootDialogBinding binding;
    public final HomeActivity activity;
    public final Dialog dialog;

    public RebootCountDownTimer(RebootDialogBinding binding, HomeActivity activity, Dialog dialog) {
        // The countdown lasts 15 s and ticks every 100 ms.
        super(15000L, 100L);
        this.binding = binding;
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onFinish() {
        RebootDialogBinding dialogBinding = this.binding;
        ((CircleProgressView) dialogBinding.progressView).setProgress(100);
        ((TextView) dialogBinding.countdownText).setText("0S");
        boolean started = HomeActivity.getHomeReady();
        BaseDBActivity home = this.activity;
        home.getClass();
        // Try several reboot commands; if the app is still running 2s later, reboot is marked unsupported.
        try {
            ShellUtils utils = ShellUtils.INSTANCE;
            utils.executeCommand("su -c reboot");
            utils.executeCommand("setprop sys.powerctl reboot");
            utils.executeCommand("svc power reboot");
            utils.executeCommand("reboot");
            ((HomeBaseBinding2) home.getBinding()).container.postDelayed(new RebootRunnable(0), 2000L);
        } catch (Exception e) {
            MainApplication application = LogUploader.application;
            Log.e("HomeActivity", String.valueOf("shellReboot Failed: " + e), null);
            TvHomeConfig.INSTANCE.setSupportReboot(false);
        }
        // The dialog is dismissed whether the commands returned or threw.
        this.dialog.dismiss();
    }

    @Override
    public final void onTick(long l) {
        MainApplication application = LogUploader.application;
        // This is the elapsed share of 15000 ms. For example, 6000 ms left gives 9000 * 100 /
        // 15000 = 60.
        long percent = (15000L - l) * 100 / 15000L;
        Log.i("HomeActivity", String.valueOf("重启倒计时：" + l + ":" + percent), null);
        RebootDialogBinding dialogBinding = this.binding;
        ((CircleProgressView) dialogBinding.progressView).setProgress((int) percent);
        ((TextView) dialogBinding.countdownText).setText(l / 1000 + "S");
    }
}
