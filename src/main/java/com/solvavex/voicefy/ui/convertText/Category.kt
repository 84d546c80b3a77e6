/*
 * Mirrors one category record; fields use the JSON names, deleted_at accepts any value and
 * maybe_super_category_token may be null.
 */
package com.solvavex.voicefy.ui.convertText

data class Category(
    val can_directly_have_models: Boolean,
    val can_have_subcategories: Boolean,
    val can_only_mods_apply: Boolean,
    val category_token: String,
    val created_at: String,
    val deleted_at: Any,
    val is_mod_approved: Boolean,
    val maybe_super_category_token: String?,
    val model_type: String,
    val name: String,
    val name_for_dropdown: String,
    val updated_at: String
)
