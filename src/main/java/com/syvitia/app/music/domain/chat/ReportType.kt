/*
 * The kinds of thing that can be reported; the report call sends the lowercase name.
 */
package com.syvitia.app.music.domain.chat

enum class ReportType {
    TRACK,
    USER,
}
