/*
 * Runs a four-digit PIN screen whose behaviour is chosen by one integer mode. init picks the
 * starting mode from an intent flag and from whether a stored pass is present. setMode then swaps
 * which of the input, menu and result panels is shown and where focus lands. Digits come from
 * hardware number keys in dispatchKeyEvent or from clicks on the on-screen keys, and each one goes
 * through setInput, which owns inputPin and lights the four PIN dots. At four digits submitPin
 * saves or checks the pass according to the mode, and showError resets the entry after a failure.
 */
package ansh0.ehgo4.ex1k8.lock

import app.startup.ProviderFunction0

import app.util.FocusRunnable
import app.util.ResourceUtils

import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.hide
import app.ui.callbacks.setVisible

import app.databinding.ThemeLockBinding

import android.app.Activity
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout

import ansh0.ehgo4.ex1k8.data.kv.TvHomeConfig

import com.tv.base.ui.BaseVBActivity

import java.util.ArrayList

import androidx.viewbinding.ViewBinding

import app.lock.ThemeLockActionListener
import app.lock.ThemeLockFocusListener
import app.lock.ThemeLockSelectionFocusListener

import app.util.ToastUtils

import androidx.viewbinding.ViewBindings

import app.wifi.settings.MultiClickListener

class ThemeLockActivity : BaseVBActivity<ThemeLockBinding>() {

    /**
     * Both values are computed on first read. submitPin casts each one to String and accepts a
     * match with either. init also reads savedPass's length to choose the start mode.
     */
    val savedPass by lazy(ProviderFunction0(25))
    val fallbackPass by lazy(ProviderFunction0(26))

    /**
     * Set in init from the intent extra. When true the screen starts in mode 3, whose success path
     * sets RESULT_OK and finishes.
     */
    var checkPassMode: Boolean = false
    /**
     * mode starts at -1 so the first setMode call from init never hits the early return for an
     * unchanged mode. The setter is renamed for the JVM because its default name, setMode(int),
     * would clash with the setMode method below.
     */
    @set:JvmName("assignMode")
    var mode: Int = -1
    /**
     * Holds zero to four digits. Within this class only setInput assigns it, and setInput refuses
     * anything longer than four characters.
     */
    var inputPin: String = ""

    /**
     * When non-null, setMode(5) requests focus on this layout directly instead of posting focus to
     * firstOptionRow.
     */
    @JvmField var focusLayout: ConstraintLayout? = null

    override fun createViewBinding(): ThemeLockBinding {
        // Inflates the layout with no parent and looks up each child by id in a fixed order. id is
        // updated before every lookup, so when a lookup returns null and return@run leaves the
        // block, the throw below names the first missing view.
        val view = layoutInflater.inflate(2131623977, null, false)
        var id = 2131427467
        run {
            val num0 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427468
            val num1 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427469
            val num2 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427470
            val num3 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427471
            val num4 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427472
            val num5 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427473
            val num6 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427474
            val num7 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427475
            val num8 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427476
            val num9 = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427487
            val firstOptionRow = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131427488
            val doneButton = ViewBindings.findChildViewById<View>(view, id) as Button? ?: return@run
            id = 2131427478
            val rightActionText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427479
            val rightActionLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131427480
            val leftActionIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = 2131427481
            val rightActionIcon = ViewBindings.findChildViewById<View>(view, id) as ImageView? ?: return@run
            id = 2131427491
            val secondOptionRow = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131427482
            val leftActionLayout = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131427483
            val leftActionText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131427494
            val lockSwitchRow = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131427517
            val inputPanel = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            // The result is discarded, but a null still aborts the block, so this view must exist
            // even though the binding never receives it.
            id = 2131427518
            (ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) ?: return@run
            id = 2131427520
            val menuPanel = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131427521
            (ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout?) ?: return@run
            id = 2131427522
            val resultPanel = ViewBindings.findChildViewById<View>(view, id) as ConstraintLayout? ?: return@run
            id = 2131428130
            val lockSwitch = ViewBindings.findChildViewById<View>(view, id) as SwitchCompat? ?: return@run
            id = 2131428246
            (ViewBindings.findChildViewById<View>(view, id) as TextView?) ?: return@run
            id = 2131428247
            (ViewBindings.findChildViewById<View>(view, id) as TextView?) ?: return@run
            id = 2131428255
            (ViewBindings.findChildViewById<View>(view, id) as TextView?) ?: return@run
            id = 2131428256
            (ViewBindings.findChildViewById<View>(view, id) as TextView?) ?: return@run
            id = 2131428259
            val tipText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131428262
            val inputText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131428265
            (ViewBindings.findChildViewById<View>(view, id) as TextView?) ?: return@run
            id = 2131428266
            (ViewBindings.findChildViewById<View>(view, id) as TextView?) ?: return@run
            id = 2131428286
            val resultText = ViewBindings.findChildViewById<View>(view, id) as TextView? ?: return@run
            id = 2131428313
            // The PIN dots are taken as plain View with no cast. Only their selected state is
            // used, in setInput.
            val pinDot1 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131428314
            val pinDot2 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131428315
            val pinDot3 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            id = 2131428316
            val pinDot4 = ViewBindings.findChildViewById<View>(view, id) ?: return@run
            // The root view is cast to ConstraintLayout. The argument order must match
            // ThemeLockBinding's constructor exactly.
            return ThemeLockBinding(
                view as ConstraintLayout, num0,
                num1, num2, num3, num4, num5,
                num6, num7, num8, num9, firstOptionRow,
                doneButton, rightActionText, rightActionLayout, leftActionIcon, rightActionIcon,
                secondOptionRow, leftActionLayout, leftActionText, lockSwitchRow,
                inputPanel, menuPanel, resultPanel, lockSwitch,
                tipText, inputText, resultText, pinDot1, pinDot2,
                pinDot3, pinDot4
            )
        }
        // This is reached only when a lookup returned null. id still holds that lookup's id, so
        // getResourceName reports the view that was missing.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        // Only ACTION_DOWN appends a digit. Auto-repeat events also arrive as ACTION_DOWN, so a
        // held key keeps appending until setInput rejects a fifth digit.
        if (event.keyCode == KeyEvent.KEYCODE_0 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "0")
        } else if (event.keyCode == KeyEvent.KEYCODE_1 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "1")
        } else if (event.keyCode == KeyEvent.KEYCODE_2 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "2")
        } else if (event.keyCode == KeyEvent.KEYCODE_3 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "3")
        } else if (event.keyCode == KeyEvent.KEYCODE_4 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "4")
        } else if (event.keyCode == KeyEvent.KEYCODE_5 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "5")
        } else if (event.keyCode == KeyEvent.KEYCODE_6 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "6")
        } else if (event.keyCode == KeyEvent.KEYCODE_7 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "7")
        } else if (event.keyCode == KeyEvent.KEYCODE_8 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "8")
        } else if (event.keyCode == KeyEvent.KEYCODE_9 && event.action == KeyEvent.ACTION_DOWN) {
            setInput(inputPin + "9")
        }

        // Mirrors the key state onto the matching on-screen digit: it is selected while the key is
        // down and cleared on ACTION_UP, so the button looks pressed.
        when (event.keyCode) {
            KeyEvent.KEYCODE_0 -> binding.num0.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_1 -> binding.num1.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_2 -> binding.num2.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_3 -> binding.num3.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_4 -> binding.num4.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_5 -> binding.num5.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_6 -> binding.num6.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_7 -> binding.num7.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_8 -> binding.num8.isSelected = event.action == KeyEvent.ACTION_DOWN
            KeyEvent.KEYCODE_9 -> binding.num9.isSelected = event.action == KeyEvent.ACTION_DOWN
        }

        // The event still goes to the default handling, so number keys are not consumed here.
        return super.dispatchKeyEvent(event)
    }

    /**
     * Listeners are wired first, then the start mode is chosen. For example, no extra with an
     * empty savedPass gives mode 0, no extra with a stored "1234" gives mode 5, and the extra set
     * to true gives mode 3 whatever is stored.
     */
    override fun init() {
        checkPassMode = intent.getBooleanExtra("start_for_check_pass_key", false)

        val selectors = arrayOf<View>(
            binding.num1, binding.num2, binding.num3, binding.num4, binding.num5,
            binding.num6, binding.num7, binding.num8, binding.num9,
            binding.leftActionLayout, binding.rightActionLayout
        )
        // num0 gets a different focus handler from the other nine digits and the two action rows.
        binding.num0.onFocusChangeListener = FocusChangeHandler(10, binding.num0)
        selectors.forEach {
            it.onFocusChangeListener = ThemeLockFocusListener(1, it)
        }

        val numberSelectors = arrayOf<TextView>(
            binding.num1, binding.num2, binding.num3, binding.num4, binding.num5,
            binding.num6, binding.num7, binding.num8, binding.num9
        )
        // num0 is added first so each list index equals the digit it types: index 0 is num0 and
        // index 9 is num9. inputPin + index appends the Int as its decimal text, so "12" plus
        // index 7 becomes "127".
        val numberInputs = ArrayList<TextView>()
        numberInputs.add(binding.num0)
        numberInputs.addAll(numberSelectors)
        numberInputs.forEachIndexed { index, key ->
            key.setOnClickListener { setInput(inputPin + index) }
        }

        // Left action: submit while setting a new pass, otherwise delete the last digit
        val leftActions = arrayOf<View>(binding.leftActionText, binding.leftActionIcon)
        // The row and its text and icon all call the same handler, so a click on any of them acts
        // on the row. The handler first pulls focus to the view that was clicked.
        binding.leftActionLayout.setOnClickListener { onLeftActionClick(binding.leftActionLayout) }
        leftActions.forEach { view ->
            view.setOnClickListener { onLeftActionClick(view) }
        }

        // Right action: delete the last digit while setting a new pass, otherwise clear the input
        val rightActions = arrayOf<View>(binding.rightActionIcon, binding.rightActionText)
        // The row and its icon and text share one handler in the same way as the left side.
        binding.rightActionLayout.setOnClickListener { onRightActionClick(binding.rightActionLayout) }
        rightActions.forEach { view ->
            view.setOnClickListener { onRightActionClick(view) }
        }

        // leftActionLayout is left out of this group because it gets a selection listener on the
        // next line instead.
        val focusSelectors = arrayOf<View>(
            binding.rightActionLayout, binding.leftActionText, binding.leftActionIcon,
            binding.rightActionIcon, binding.rightActionText
        )
        binding.leftActionLayout.onFocusChangeListener = ThemeLockSelectionFocusListener(0, binding.leftActionLayout)
        focusSelectors.forEach {
            it.onFocusChangeListener = ThemeLockFocusListener(0, it)
        }

        // The done button, the switch row, the switch itself and both option rows each get a
        // listener built with this activity. The row listeners also get the binding and differ
        // only in their integer argument.
        binding.doneButton.setOnClickListener(MultiClickListener(11, this))
        binding.lockSwitchRow.setOnClickListener(ThemeLockActionListener(this, binding, 0))
        binding.lockSwitch.setOnClickListener(ThemeLockActionListener(binding, this))
        binding.firstOptionRow.setOnClickListener(ThemeLockActionListener(this, binding, 2))
        binding.secondOptionRow.setOnClickListener(ThemeLockActionListener(this, binding, 3))

        val optionRows = arrayOf<ConstraintLayout>(binding.firstOptionRow, binding.secondOptionRow)
        binding.lockSwitchRow.onFocusChangeListener = ThemeLockSelectionFocusListener(1, binding.lockSwitchRow)
        optionRows.forEach {
            it.onFocusChangeListener = ThemeLockSelectionFocusListener(2, it)
        }

        binding.doneButton.onFocusChangeListener = FocusChangeHandler(11, binding)

        // A non-empty savedPass is treated as a stored pass, which opens the options panel (mode
        // 5). Without one the screen goes straight to entering a new pass (mode 0).
        setMode(
            if (checkPassMode) 3 else if ((savedPass as String).length > 0) 5 else 0
        )
    }

    companion object {
        /**
         * Has the same value that setMode uses for entering a new pass.
         */
        const val MODE_NONE = 0
    }

    /**
     * In mode 0 this submits the entered pass. In every other mode it removes the last digit.
     * dropLast(1) on an empty string gives an empty string, which setInput ignores as unchanged.
     */
    fun onLeftActionClick(view: View) {
        if (!view.hasFocus()) {
            view.requestFocus()
        }
        val focusedView = currentFocus
        // Logs the clicked view next to the current focus after the focus request above.
        Log.d("ClickTest", "view: " + view + " \r\n currentFocus:" + focusedView)
        if (mode == 0) {
            submitPin()
        } else {
            setInput(inputPin.dropLast(1))
        }
    }

    fun onRightActionClick(view: View) {
        if (!view.hasFocus()) {
            view.requestFocus()
        }
        val focusedView = currentFocus
        Log.d("ClickTest", "view: " + view + " \r\n currentFocus:" + focusedView)
        // In mode 0 this removes one digit, so "1234" becomes "123". In other modes it clears
        // everything, so "1234" becomes "".
        setInput(if (mode == 0) inputPin.dropLast(1) else "")
    }

    fun submitPin() {
        // Anything other than exactly four digits goes to showError, which also clears the input.
        if (inputPin.length == 4) {
            // Modes 2 and 5 have no branch, so four digits in those modes are neither checked nor
            // cleared here.
            when (mode) {
                0 -> {
                    // The pass is saved before the switch to mode 2, and inputPin is not cleared.
                    // This lets mode 2 put the new digits into its message.
                    TvHomeConfig.saveThemeLockPass(inputPin)
                    setMode(2)
                }

                1 -> {
                    if (inputPin == savedPass as String || inputPin == fallbackPass as String) {
                        // A correct current pass leads to new-pass entry. setMode(0) runs first,
                        // then the input is cleared so the dots start empty.
                        setMode(0)
                        setInput("")
                    } else {
                        showError()
                    }
                }

                4 -> {
                    if (inputPin == savedPass as String || inputPin == fallbackPass as String) {
                        val successMsg = ResourceUtils.getStringResource(2131886472, "getString(...)")
                        binding.inputPanel.hide()
                        binding.menuPanel.hide()
                        binding.resultText.text = successMsg
                        binding.doneButton.post(FocusRunnable(1, binding.doneButton))
                        binding.resultPanel.setVisible(true)
                        // An empty pass is stored after the success panel is shown and focus is
                        // posted to the done button.
                        TvHomeConfig.saveThemeLockPass("")
                    } else {
                        showError()
                    }
                }

                3 -> {
                    if (inputPin == savedPass as String || inputPin == fallbackPass as String) {
                        // The result is set before the toast and the delayed finish, so the caller
                        // receives RESULT_OK.
                        setResult(Activity.RESULT_OK)
                        ToastUtils.showToast(this@ThemeLockActivity, 2131886484, 0)
                        // finish runs 1500 ms later on the root layout's queue, after the toast
                        // has been shown.
                        binding.rootLayout.postDelayed({ finish() }, 1500L)
                    } else {
                        showError()
                    }
                }
            }
        } else {
            showError()
        }
    }

    /**
     * Mode 3 leaves with RESULT_CANCELED. Modes 1 and 4 go back to the options panel instead of
     * closing. Every other mode closes normally.
     */
    override fun onBackPressed() {
        when (mode) {
            3 -> {
                setResult(Activity.RESULT_CANCELED)
                super.onBackPressed()
            }

            4, 1 -> {
                setMode(5)
            }

            else -> {
                super.onBackPressed()
            }
        }
    }

    // Modes: 0 set a new pass, 1 verify before changing it, 2 new pass saved,
    // 3 verify for the caller, 4 verify before removing it, 5 options panel
    fun setMode(newMode: Int) {
        // Because of this early return, calling setMode with the current mode does not refresh the
        // panels or move focus.
        if (mode == newMode) {
            return
        }
        mode = newMode
        when (newMode) {
            0 -> {
                // In mode 0 the left action shows its icon and the right action shows its text.
                // This is the reverse of the verify modes.
                binding.leftActionText.hide()
                binding.leftActionIcon.setVisible(true)

                binding.rightActionIcon.hide()
                binding.rightActionText.setVisible(true)

                val tip = ResourceUtils.getStringResource(2131886482, "getString(...)")
                binding.tipText.text = tip

                binding.inputPanel.setVisible(true)
                binding.menuPanel.hide()
                binding.resultPanel.hide()
                // Focus is posted rather than requested at once, so it runs after the visibility
                // changes above have been queued.
                binding.num1.post(FocusRunnable(1, binding.num1))
            }

            2 -> {
                binding.inputPanel.hide()
                binding.menuPanel.hide()
                // inputPin is the format argument. It still holds the digits just saved, because
                // submitPin does not clear it before switching to mode 2.
                val doneMsg = getString(2131886480, inputPin)
                binding.resultText.text = doneMsg
                binding.doneButton.post(FocusRunnable(1, binding.doneButton))
                binding.resultPanel.setVisible(true)
            }

            // Modes 1 and 4 set up the same views in the same way as mode 3 below. They differ
            // only in how submitPin and onBackPressed treat them.
            1, 4 -> {
                binding.leftActionText.setVisible(true)
                binding.leftActionIcon.hide()

                binding.rightActionIcon.setVisible(true)
                binding.rightActionText.hide()

                val errorMsg = ResourceUtils.getStringResource(2131886485, "getString(...)")
                binding.tipText.text = errorMsg

                binding.num1.post(FocusRunnable(1, binding.num1))
                binding.inputPanel.setVisible(true)
                binding.menuPanel.hide()
                binding.resultPanel.hide()
            }

            3 -> {
                binding.leftActionText.setVisible(true)
                binding.leftActionIcon.hide()

                binding.rightActionIcon.setVisible(true)
                binding.rightActionText.hide()

                val errorMsg = ResourceUtils.getStringResource(2131886485, "getString(...)")
                binding.tipText.text = errorMsg

                binding.num1.post(FocusRunnable(1, binding.num1))
                binding.inputPanel.setVisible(true)
                binding.menuPanel.hide()
                binding.resultPanel.hide()
            }

            5 -> {
                binding.inputPanel.hide()
                binding.menuPanel.setVisible(true)
                binding.resultPanel.hide()
                // If a focus target was recorded, focus goes there at once and the return skips
                // the posted focus to firstOptionRow.
                val layout = focusLayout
                if (layout != null) {
                    layout.requestFocus()
                    return
                }
                binding.firstOptionRow.post(FocusRunnable(1, binding.firstOptionRow))
            }
        }
    }

    fun setInput(input: String) {
        // Rejects unchanged values and anything longer than four characters, so a fifth digit is
        // dropped silently. For example, "123" plus "4" gives "1234" and selects all four dots.
        if (inputPin != input && input.length <= 4) {
            inputPin = input
            val len = input.length
            // Each dot is selected once the input reaches its position: with len 2, dots 1 and 2
            // are selected and dots 3 and 4 are cleared.
            binding.pinDot1.isSelected = len > 0
            binding.pinDot2.isSelected = len > 1
            binding.pinDot3.isSelected = len > 2
            binding.pinDot4.isSelected = len > 3

            // At 4 digits a new pass waits for the user, with focus moved to the left action,
            // while every other mode submits on its own 200 ms later.
            if (len == 4) {
                // In mode 0 four digits do not submit. Focus moves to the left action, which
                // submits when clicked.
                if (mode == 0) {
                    binding.leftActionLayout.requestFocus()
                } else {
                    // submitPin runs 200 ms later with whatever inputPin holds by then. The text
                    // and dots below are updated first, so the fourth dot shows before the check.
                    binding.rootLayout.postDelayed({ submitPin() }, 200L)
                }
            }

            // The text is updated last and on every accepted change, including clears.
            binding.inputText.text = inputPin
        }
    }

    fun showError() {
        val tipText = binding.tipText
        // An empty entry shows the same prompt text that modes 1, 3 and 4 set. A non-empty wrong
        // or short entry shows a different message.
        val errorMsg = if (inputPin.isNotEmpty()) {
            ResourceUtils.getStringResource(2131886475, "getString(...)")
        } else {
            ResourceUtils.getStringResource(2131886485, "getString(...)")
        }
        tipText.text = errorMsg
        okio.u_2.shakeSideways(binding.tipText)
        // The input is cleared only after the message is chosen, because the choice depends on
        // whether inputPin was empty.
        setInput("")
    }

}
