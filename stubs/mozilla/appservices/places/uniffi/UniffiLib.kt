// Stand-in for the UniFFI bindings of application-services places (mozilla.appservices.places.uniffi),
// under the names the app reaches them by: J_2 holds the bindings' file-level helpers (a() names the
// library to load), P_2 is the JNA interface of the places library, and IntegrityCheckingUniffiLib
// gives the contract version and the checksums that are compared before P_2 is handed out.
package mozilla.appservices.places.uniffi

import com.sun.jna.Library

object J_2 {
    /** The library the bindings load: the override set in the system properties, else the megazord. */
    @JvmStatic fun a(): String = System.getProperty("uniffi.component.places.libraryOverride") ?: "megazord"

    /** Checks a call's status: an error of the call's kind is lifted by [handler] and thrown, a panic is thrown as such. */
    @JvmStatic fun <E : Exception> b(handler: UniffiRustCallStatusErrorHandler<E>, status: S_2) {
        when (status.code.toInt()) {
            0 -> return
            1 -> throw handler.lift(status.errorBuf!!)
            else -> throw RuntimeException(status.errorBuf?.asString() ?: "places call failed")
        }
    }
}

interface P_2 : Library {
    /** Opens the places database at the UTF-8 path in [path]; returns the API's handle. */
    fun uniffi_places_fn_func_places_api_new(path: K_2, status: S_2): Long

    companion object {
        /** The places library (kept in SQLite here). */
        @JvmStatic fun a(): P_2 = SqlitePlacesLib
    }
}

interface IntegrityCheckingUniffiLib : Library {
    fun ffi_places_uniffi_contract_version(): Int
    fun uniffi_places_checksum_func_places_api_new(): Short
    fun uniffi_places_checksum_method_placesapi_bookmarks_reset(): Short
    fun uniffi_places_checksum_method_placesapi_bookmarks_sync(): Short
    fun uniffi_places_checksum_method_placesapi_history_sync(): Short
    fun uniffi_places_checksum_method_placesapi_new_connection(): Short
    fun uniffi_places_checksum_method_placesapi_register_with_sync_manager(): Short
    fun uniffi_places_checksum_method_placesapi_reset_history(): Short
    fun uniffi_places_checksum_method_placesconnection_accept_result(): Short
    fun uniffi_places_checksum_method_placesconnection_apply_observation(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_count_bookmarks_in_trees(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_delete(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_delete_everything(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_get_all_with_url(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_get_by_guid(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_get_recent(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_get_tree(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_get_url_for_keyword(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_insert(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_search(): Short
    fun uniffi_places_checksum_method_placesconnection_bookmarks_update(): Short
    fun uniffi_places_checksum_method_placesconnection_delete_everything_history(): Short
    fun uniffi_places_checksum_method_placesconnection_delete_visit(): Short
    fun uniffi_places_checksum_method_placesconnection_delete_visits_between(): Short
    fun uniffi_places_checksum_method_placesconnection_delete_visits_for(): Short
    fun uniffi_places_checksum_method_placesconnection_get_history_highlights(): Short
    fun uniffi_places_checksum_method_placesconnection_get_history_metadata_between(): Short
    fun uniffi_places_checksum_method_placesconnection_get_history_metadata_since(): Short
    fun uniffi_places_checksum_method_placesconnection_get_latest_history_metadata_for_url(): Short
    fun uniffi_places_checksum_method_placesconnection_get_top_frecent_site_infos(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visit_count(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visit_count_for_host(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visit_infos(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visit_page(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visit_page_with_bound(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visited(): Short
    fun uniffi_places_checksum_method_placesconnection_get_visited_urls_in_range(): Short
    fun uniffi_places_checksum_method_placesconnection_match_url(): Short
    fun uniffi_places_checksum_method_placesconnection_metadata_delete(): Short
    fun uniffi_places_checksum_method_placesconnection_metadata_delete_older_than(): Short
    fun uniffi_places_checksum_method_placesconnection_new_interrupt_handle(): Short
    fun uniffi_places_checksum_method_placesconnection_note_history_metadata_observation(): Short
    fun uniffi_places_checksum_method_placesconnection_places_history_import_from_ios(): Short
    fun uniffi_places_checksum_method_placesconnection_query_autocomplete(): Short
    fun uniffi_places_checksum_method_placesconnection_query_history_metadata(): Short
    fun uniffi_places_checksum_method_placesconnection_run_maintenance_checkpoint(): Short
    fun uniffi_places_checksum_method_placesconnection_run_maintenance_optimize(): Short
    fun uniffi_places_checksum_method_placesconnection_run_maintenance_prune(): Short
    fun uniffi_places_checksum_method_placesconnection_run_maintenance_vacuum(): Short
    fun uniffi_places_checksum_method_sqlinterrupthandle_interrupt(): Short
}
