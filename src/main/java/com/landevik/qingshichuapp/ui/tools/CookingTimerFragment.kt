/*
 * Runs a list of countdown timers held only in memory, ticking them once per second on the main
 * thread and vibrating when any of them reaches zero. onViewCreated wires the views and adapter in
 * setupViews, then starts a Handler runnable that reposts itself. onDestroyView removes that
 * runnable and clears the binding, adapter and list, so timers do not survive a view recreation.
 * The adapter shares the same mutable timers list, and its callbacks change TimerData objects in
 * place, after which the fragment notifies it. A full-screen overlay acts as the add dialog, and
 * createTimer validates its two fields before appending a stopped timer.
 */
package com.landevik.qingshichuapp.ui.tools

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import com.landevik.qingshichuapp.R
import com.landevik.qingshichuapp.databinding.FragmentCookingTimerBinding

/**
 * 烹饪时间管理Fragment
 * 
 * 功能: 多个倒计时器、计时器创建/删除、震动提醒
 */
class CookingTimerFragment : Fragment() {

    /**
     * Non-null only between onCreateView and onDestroyView, so reading binding outside that window
     * throws.
     */
    private var _binding: FragmentCookingTimerBinding? = null
    private val binding get() = _binding!!

    // Handler for main thread timer updates
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept so onDestroyView can remove pending posts; without that the loop would keep
     * rescheduling itself after the view is gone.
     */
    private var tickerRunnable: Runnable? = null

    // 返回按钮回调
    private var onBack: (() -> Unit)? = null

    // 倒计时器数据类
    data class TimerData(
        val id: Int,
        val name: String,
        val totalSeconds: Int,
        var remainingSeconds: Int,
        var isRunning: Boolean
    )

    /**
     * The adapter holds this same list by reference, so every add, remove or field change here
     * must be followed by a notify call.
     */
    private val timers = mutableListOf<TimerData>()
    private var timerAdapter: TimerAdapter? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated with attachToRoot false because the fragment manager attaches the returned root
        // itself.
        _binding = FragmentCookingTimerBinding.bind(inflater.inflate(R.layout.fragment_cooking_timer, container, false))
        return binding.root
    }


    override fun onDestroyView() {
        super.onDestroyView()
        // Stop the ticker
        tickerRunnable?.let { handler.removeCallbacks(it) }
        tickerRunnable = null
        // Clearing the list here means any running countdowns are dropped when the view is
        // destroyed.
        _binding = null
        timerAdapter = null
        timers.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        setupViews()
        startTicker()
    }

    private fun setupViews() {
        // 返回按钮
        binding.btnBack.setOnClickListener {
            onBack?.invoke()
        }

        // 添加第一个计时器
        binding.btnAddFirst.setOnClickListener {
            showAddDialog()
        }

        // 添加计时器按钮
        binding.btnAddTimer.setOnClickListener {
            showAddDialog()
        }

        // 初始化适配器
        timerAdapter = TimerAdapter(timers,
            onStartPause = { timer -> toggleTimer(timer) },
            onReset = { timer -> resetTimer(timer) },
            onDelete = { timer -> deleteTimer(timer) }
        )
        binding.timersRecycler.layoutManager = LinearLayoutManager(requireContext())
        binding.timersRecycler.adapter = timerAdapter

        // 关闭对话框
        binding.btnCloseDialog.setOnClickListener {
            hideAddDialog()
        }

        binding.dialogOverlay.setOnClickListener {
            hideAddDialog()
        }

        // 创建计时器
        binding.btnCreateTimer.setOnClickListener {
            createTimer()
        }

        updateEmptyState()
    }

    private fun startTicker() {
        // 每秒更新所有运行中的计时器 (using Handler)
        tickerRunnable = object : Runnable {
            override fun run() {
                tickTimers()
                // Reschedules itself after each tick, so ticks are 1000 ms plus the tick's own
                // work apart; the first tick runs at once via handler.post.
                handler.postDelayed(this, 1000)
            }
        }
        handler.post(tickerRunnable!!)
    }

    private fun tickTimers() {
        var hasChanges = false
        var shouldVibrate = false

        // Only running timers with time left are decremented; for example remaining 1 becomes 0,
        // the timer stops, and one vibration fires per tick even if several timers finish
        // together.
        for (timer in timers) {
            if (timer.isRunning && timer.remainingSeconds > 0) {
                timer.remainingSeconds--
                hasChanges = true

                // 检查是否完成
                if (timer.remainingSeconds == 0) {
                    timer.isRunning = false
                    shouldVibrate = true
                }
            }
        }

        if (hasChanges) {
            // A full refresh is used because any number of rows may have changed in one tick.
            timerAdapter?.notifyDataSetChanged()
        }

        if (shouldVibrate) {
            vibrateDevice()
        }
    }

    private fun toggleTimer(timer: TimerData) {
        // A timer at 0 cannot be started again until resetTimer restores totalSeconds.
        if (timer.remainingSeconds > 0) {
            timer.isRunning = !timer.isRunning
            timerAdapter?.notifyDataSetChanged()
        }
    }

    private fun resetTimer(timer: TimerData) {
        timer.remainingSeconds = timer.totalSeconds
        timer.isRunning = false
        timerAdapter?.notifyDataSetChanged()
    }

    private fun deleteTimer(timer: TimerData) {
        // indexOf uses data class equality over all five fields, so the first entry equal to this
        // one is the one removed.
        val index = timers.indexOf(timer)
        if (index >= 0) {
            timers.removeAt(index)
            timerAdapter?.notifyItemRemoved(index)
            // Rows after the removed one shift up by one, so they are rebound to pick up their new
            // positions.
            timerAdapter?.notifyItemRangeChanged(index, timers.size)
            updateEmptyState()
        }
    }

    private fun showAddDialog() {
        binding.dialogOverlay.visibility = View.VISIBLE
        binding.inputTimerName.setText("")
        // Prefills a default of 10 minutes each time the dialog opens.
        binding.inputTimerMinutes.setText("10")
        binding.inputTimerName.requestFocus()
    }

    private fun hideAddDialog() {
        binding.dialogOverlay.visibility = View.GONE
    }

    private fun createTimer() {
        val name = binding.inputTimerName.text.toString().trim()
        val minutes = binding.inputTimerMinutes.text.toString().trim()

        if (name.isEmpty()) {
            binding.inputTimerName.error = "请输入计时器名称"
            return
        }

        val minutesInt = minutes.toIntOrNull()
        // Inputs like "abc", "0" or "-5" are rejected and the dialog stays open; "2" passes.
        if (minutesInt == null || minutesInt <= 0) {
            binding.inputTimerMinutes.error = "请输入有效的时间"
            return
        }

        // For example 25 minutes gives 1500 seconds for both total and remaining.
        val totalSeconds = minutesInt * 60
        val newTimer = TimerData(
            id = System.currentTimeMillis().toInt(),
            name = name,
            totalSeconds = totalSeconds,
            remainingSeconds = totalSeconds,
            isRunning = false
        )

        timers.add(newTimer)
        // New timers are always appended, so the last index is both notified and scrolled into
        // view.
        timerAdapter?.notifyItemInserted(timers.size - 1)
        binding.timersRecycler.scrollToPosition(timers.size - 1)
        updateEmptyState()
        hideAddDialog()
    }

    private fun updateEmptyState() {
        val isEmpty = timers.isEmpty()
        // Shows the placeholder or the list, never both.
        binding.emptyState.visibility = if (isEmpty) View.VISIBLE else View.GONE
        binding.timersRecycler.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    private fun vibrateDevice() {
        // 震动3秒提示时间到 (Android API 26+ uses VibrationEffect)
        val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val vibratorManager = requireContext().getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as VibratorManager
            vibratorManager.defaultVibrator
        } else {
            @Suppress("DEPRECATION")
            requireContext().getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        }
        
        // One 3000 ms pulse at default amplitude, using VibrationEffect on O and later.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(VibrationEffect.createOneShot(3000, VibrationEffect.DEFAULT_AMPLITUDE))
        } else {
            @Suppress("DEPRECATION")
            vibrator.vibrate(3000) // 3 seconds
        }
    }

    /**
     * If the host never sets this, the back button does nothing.
     */
    fun setOnBackListener(listener: () -> Unit) {
        onBack = listener
    }

    companion object {
        /**
         * Static forwards that take the fragment explicitly and call the same private handlers as
         * the listeners in setupViews; the view argument is not used.
         */
        @JvmStatic fun onBackClick(f: CookingTimerFragment, v: View) { f.onBack?.invoke() }
        @JvmStatic fun onAddFirstClick(f: CookingTimerFragment, v: View) { f.showAddDialog() }
        @JvmStatic fun onAddTimerClick(f: CookingTimerFragment, v: View) { f.showAddDialog() }
        @JvmStatic fun onCancelDialogClick(f: CookingTimerFragment, v: View) { f.hideAddDialog() }
        @JvmStatic fun onCloseDialogClick(f: CookingTimerFragment, v: View) { f.hideAddDialog() }
        @JvmStatic fun onCreateTimerClick(f: CookingTimerFragment, v: View) { f.createTimer() }
    }
}
