/*
 * Builds dialog content and handles small callbacks for the app manager and the refresh service,
 * with the behaviour picked by the type code fixed at construction. Each branch casts the untyped
 * owner, callback and bean fields and the invoke argument to the types that branch expects, so a
 * caller must pair the type with matching objects or a ClassCastException follows. Types 0 and 1
 * inflate and wire a dialog body and return its root view. Type 2 reveals a remove button on an
 * item binding. Type 3 turns a key press into a focus move and returns moveFocus's result or
 * false. Every other type schedules the restart alarm.
 */
package app.appmanager.helpers

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import ansh0.ehgo4.ex1k8.data.kv.ForeverConfig
import ansh0.ehgo4.ex1k8.data.model.AppBean
import ansh0.ehgo4.ex1k8.data.model.AppGroup
import ansh0.ehgo4.ex1k8.data.model.RestartInfo
import ansh0.ehgo4.ex1k8.service.RefreshService
import ansh0.ehgo4.ex1k8.ui.home.appmanager.AppManagerFragment
import app.databinding.AppItemBinding3
import app.databinding.DialogBinding
import app.databinding.ItemAppGroupListBinding
import app.databinding.ItemBinding
import app.home.HomeTaskRunner
import app.item.ActionRunner
import app.refresh.ListenerRegistry
import app.maintenance.AppStartup as BuildVersion
import app.ui.callbacks.FocusChangeHandler
import app.ui.callbacks.SimpleRecyclerAdapter
import app.ui.callbacks.ToastInputFilter
import app.ui.callbacks.addInputFilters
import app.ui.callbacks.disableLayoutSpace
import app.util.FocusScopes
import app.util.ResourceUtils
import java.util.Calendar
import kotlin.random.Random

class ActionFunction(
    private val owner: Any?,
    private val callback: Any?,
    private val bean: Any?,
    private val type: Int
): (Any?) -> Any? {

    /**
     * Type 1: the fragment becomes owner, and the no-argument callback is handed on to
     * AddGroupClickListener when the dialog body is built.
     */
    constructor(owner: AppManagerFragment, bean: AppBean, callback: () -> Any?) :
            this(owner, callback, bean, 1)

    /**
     * Type 2: whatever the parameter names, the AppMoveDialogFragment is stored as owner and the
     * AppGroupDialogFragment as callback, which is how branch 2 casts them back.
     */
    constructor(
        bean: AppBean,
        sync: AppMoveDialogFragment,
        context: AppGroupDialogFragment
    ) : this(sync, context, bean, 2)

    override fun invoke(p1: Any?): Any? {
        when(type) {
            0 -> {
                val dialog = p1 as Dialog
                val fragment = owner as AppManagerFragment
                val _largeItem = ItemBinding.inflate(fragment.layoutInflater)
                val bind = _largeItem.recycler
                _largeItem.root.setOnClickListener(DismissDialogClickListener(dialog, 0))
                bind.layoutManager = LinearLayoutManager(fragment.requireContext())
                // Copies the groups into a new ArrayList, so adding the ungrouped entry never
                // alters the caller's list.
                val list = ArrayList(callback as List<AppGroup>)

                // The ungrouped entry is added when the given groups lack it
                val hasUnassignedGroup = list.any { it.id == 1001L }
                if (!hasUnassignedGroup) {
                    list.add(
                        AppGroup(
                            1001L,
                            ResourceUtils.getStringResource(2131886351, "getString(...)"),
                            ArrayList<AppGroup.AppGroupChild>()
                        )
                    )
                }
                // Posting defers ActionRunner to a later pass of the UI thread, after this view is
                // attached.
                bind.post(ActionRunner(14, _largeItem))

                val context = fragment.requireContext()
                val binder = GroupItemBinder(fragment, bean as AppBean, dialog)
                // Each row is bound by GroupItemBinder, which labels the row's button and gives it
                // a click listener tied to this dialog and app.
                bind.adapter = SimpleRecyclerAdapter(list, ItemAppGroupListBinding::inflate, context, binder)
                return _largeItem.root
            }
            1 -> {
                val dialog = p1 as Dialog
                val fragment = owner as AppManagerFragment
                val _largeItem = DialogBinding.inflate(fragment.layoutInflater)
                val editText = _largeItem.editText
                val toastAction = FragmentToastAction(fragment, 2)
                val inputFilter = ToastInputFilter(toastAction)
                // The filter is given FragmentToastAction type 2, and invoking that action shows a
                // toast.
                editText.addInputFilters(inputFilter)
                editText.post(FocusRequestRunnable(editText, 1))
                editText.onFocusChangeListener = FocusChangeHandler(0, editText)
                editText.addTextChangedListener(SixDigitWatcher(fragment, 0))
                val bind_button = _largeItem.addButton
                val u = _largeItem.closeButton
                u.setOnClickListener(DismissDialogClickListener(dialog, 2))
                // The close button and a tap on the root both use DismissDialogClickListener type
                // 2.
                _largeItem.root.setOnClickListener(DismissDialogClickListener(dialog, 2))
                val onAdded = callback as () -> Any?
                val addListener = AddGroupClickListener(_largeItem, fragment, bean as AppBean, dialog, onAdded)
                bind_button.setOnClickListener(addListener)
                return _largeItem.root
            }
            2 -> {
                val binding = p1 as AppItemBinding3

                // The !! throws if this binding has no footer view.
                val linear = binding.footerView!!
                disableLayoutSpace(linear, 0, 0, 0, 0)
                linear.requestFocus()

                val removeButton = binding.removeButton
                removeButton.visibility = View.VISIBLE
                removeButton.setOnClickListener(RemoveFromGroupClickListener(bean as AppBean, owner as AppMoveDialogFragment, callback as AppGroupDialogFragment))
                return Unit
            }
            3 -> {
                val scope = p1 as FocusScopes
                val event = owner as KeyEvent
                val context = callback as Context
                // Without a view there is nothing to move focus from, so the key is reported as
                // unhandled.
                val view = bean as View? ?: return false

                if (event.action == KeyEvent.ACTION_DOWN) {
                    // Directions: 0 up, 1 down, 2 left, 3 right, 4 back, 5 confirm
                    return when (event.keyCode) {
                        KeyEvent.KEYCODE_DPAD_CENTER,
                        KeyEvent.KEYCODE_ENTER -> scope.moveFocus(5, view)
                        KeyEvent.KEYCODE_DPAD_UP -> scope.moveFocus(0, view)
                        KeyEvent.KEYCODE_DPAD_DOWN -> scope.moveFocus(1, view)
                        KeyEvent.KEYCODE_DPAD_LEFT -> scope.moveFocus(2, view)
                        KeyEvent.KEYCODE_DPAD_RIGHT -> scope.moveFocus(3, view)
                        KeyEvent.KEYCODE_BACK -> scope.moveFocus(4, view)
                        else -> false
                    }
                }
                // Key-up and other actions are never handled, so only the press triggers a move.
                return false
            }
            else -> {
                val service = p1 as RefreshService
                // The listener runs with the service before the restart check, so it runs even
                // when restart is disabled.
                val listener = owner as (Any?) -> Any?
                listener(service)
                val info = callback as RestartInfo
                if (info.isEnabled()) {
                    val userSet = info.getRestartTimeMillis()
                    val prefs = service.prefs.value
                    val last = prefs.getLong("RebootTime", -1L)
                    // When an AppStartup instance exists, the current time is shifted by
                    // ForeverConfig.diffTime before the comparisons below.
                    val now = if (BuildVersion.instance != null) {
                        System.currentTimeMillis() + ForeverConfig.diffTime
                    } else {
                        System.currentTimeMillis()
                    }

                    val intent = Intent("ansh0.ehgo4.ex1k8.ACTION_REBOOT")
                    // The alarm time is userSet plus 0 to 4 random minutes, with the seconds set
                    // to 0 to 58. A lenient Calendar carries the overflow, so a minute of 58 plus
                    // 4 becomes minute 2 of the next hour.
                    val calendar = Calendar.getInstance().apply {
                        timeInMillis = userSet
                        // 加随机分钟
                        set(Calendar.MINUTE, get(Calendar.MINUTE) + Random.Default.nextInt(0, 5))
                        // 加随机秒
                        set(Calendar.SECOND, Random.Default.nextInt(0, 59))
                    }
                    // The comparisons use userSet, not the jittered time. The alarm moves a day
                    // ahead when userSet has passed. It also moves when the last recorded reboot
                    // (last, -1 if none) is not in the future and lies within 5 minutes before
                    // userSet. For example, userSet 03:00, last 02:57 and now 02:59 give tomorrow.
                    if (userSet <= now || (userSet <= last + 5 * 60 * 1000L && last <= now)) {
                        calendar.add(Calendar.DATE, 1)
                    } //当设置的时间已经晚于现在的时间时，无需添加天数
                    service.scheduleAlarm(intent, calendar.timeInMillis, 2001)
                    val registry = ListenerRegistry.instance
                    val task = bean as HomeTaskRunner
                    // The home task is added to the registry only when restart is enabled, and
                    // once per invocation.
                    registry.listeners.add(task)
                }
            }
        }
        return Unit
    }

}
