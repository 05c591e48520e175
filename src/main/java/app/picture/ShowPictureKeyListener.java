/*
 * Handles direction keys for the picture viewer's buttons. Code 0 moves focus to the second button
 * on key code 3, and other codes move focus to the third button on key code 1.
 */
package app.picture;

import android.view.View;

import app.databinding.ShowPictureBinding;
import ansh0.ehgo4.ex1k8.filemanager.ui.picture.ShowPictureActivity;
import com.tv.libflow.widget.OnBackKeyListener;

public final class ShowPictureKeyListener implements OnBackKeyListener
{
    public final int action;
    public final ShowPictureActivity activity;

    public ShowPictureKeyListener(ShowPictureActivity activity, int i) {
        action = i;
        this.activity = activity;
    }

    @Override
    public final boolean onDirectionKey(int keyCode, View view) {
        int i = action;
        ShowPictureActivity pictureActivity = activity;
        switch (i) {
            case 0: {
                int flag = ShowPictureActivity.DEFAULT_INDEX;
                // Any other key code leaves focus where it is.
                if (keyCode == 3) {
                    ((ShowPictureBinding) pictureActivity.getBinding()).secondButton.requestFocus();
                }
                // The return value is true for every key code, whether or not it matched.
                return true;
            }
            default: {
                int flag = ShowPictureActivity.DEFAULT_INDEX;
                if (keyCode == 1) {
                    ((ShowPictureBinding) pictureActivity.getBinding()).thirdButton.requestFocus();
                }
                return true;
            }
        }
    }
}
