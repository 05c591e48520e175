package app.speed

/** The speed page's binding (SpeedGridFragment's layout), under the name ActionRunner gives it. */
typealias SpeedBinding = app.databinding.FragmentSettingsBinding
