package app.adapter;

import android.content.Context;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.ColorSpace;

import ansh0.ehgo4.ex1k8.data.GlobalRepository;

import android.content.BroadcastReceiver;

import com.tv.base.data.DomainMan;
import com.tv.base.ui.BaseApplication;

/**
 * The three-argument registerReceiver overload needs API 26. RECEIVER_NOT_EXPORTED stops other
 * apps from sending to these receivers, while system broadcasts still arrive.
 */
public abstract class ReceiverUtils {
    public static void registerAppReceiver(Context context, GlobalRepository.AppReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void registerNetworkReceiver(Context context, DomainMan.NetworkChangeReceiver receiver, IntentFilter filter) {
        context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clearPreferredColorSpace(BitmapFactory.Options options) {
        // With null, the decoder picks either the color space embedded in the image or the one
        // suited to the requested config.
        options.inPreferredColorSpace = null;
    }

    public static void setPreferredColorSpace(BitmapFactory.Options options, ColorSpace inPreferredColorSpace) {
        options.inPreferredColorSpace = inPreferredColorSpace;
    }

    public static void registerBaseReceiver(BaseApplication application, BroadcastReceiver receiver, IntentFilter filter) {
        application.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
    }

    public static void clearOutColorSpace(BitmapFactory.Options options) {
        options.outColorSpace = null;
    }

    public static void clearOutConfig(BitmapFactory.Options options) {
        options.outConfig = null;
    }
}
