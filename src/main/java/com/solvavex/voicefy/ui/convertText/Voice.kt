/*
 * Holds one voice's title, creator details, language tags, featuring flags and model identifiers
 * as a single immutable value.
 */
package com.solvavex.voicefy.ui.convertText

/**
 * Every property is non-null, and as a data class, two instances with equal fields compare equal.
 */
data class Voice(
    val title: String,
    val creator_username: String,
    val creator_display_name: String,
    val category_tokens: List<String>,
    val creator_gravatar_hash: String,
    val creator_user_token: String,
    val ietf_language_tag: String,
    val ietf_primary_language_subtag: String,
    val is_front_page_featured: Boolean,
    val is_twitch_featured: Boolean,
    val maybe_suggested_unique_bot_command: String,
    val model_token: String,
    val tts_model_type: String
)
