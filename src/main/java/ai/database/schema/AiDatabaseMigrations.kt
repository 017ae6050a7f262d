package ai.database.schema

object AiDatabaseMigrations {
    val MIGRATION_2_3 = Migration2To3
    val MIGRATION_3_4 = Migration3To4

    object Migration2To3 : h3.a_2(2, 3) {
        override fun b(db: p3.b_2) {
            db.z("ALTER TABLE conversation ADD COLUMN conversationId TEXT NOT NULL DEFAULT ''")
            // Copies each row's primary key into the new column, so existing conversations end up
            // with a non-empty conversationId.
            db.z("UPDATE conversation SET conversationId = id")
        }
    }

    object Migration3To4 : h3.a_2(3, 4) {
        override fun b(db: p3.b_2) {
            db.z("ALTER TABLE message ADD COLUMN errorText TEXT")
        }
    }
}
