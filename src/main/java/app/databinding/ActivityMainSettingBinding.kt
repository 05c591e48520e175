package app.databinding

/** The settings activity's binding: the activity_set_main layout's binding. */
typealias ActivityMainSettingBinding = ActivitySetMainBinding
