package com.gn8.launcher.widget.custom

/** A type of the compose widgets' list. */
class ComposeWidgetBean {
    var name = ""
    var preview_name = ""
    var previewUrl = ""
}
