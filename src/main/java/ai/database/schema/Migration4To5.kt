package ai.database.schema

class Migration4To5(
    startVersion: Int,
    endVersion: Int
) : h3.a_2(startVersion, endVersion) {
    override fun a(connection: o3.a_2) {
        // Any other connection type returns here and the suggestions column is not added.
        if (connection !is g3.a_2) {
            return
        }

        val db: p3.b_2 = connection.a

        // 给 message 表增加 suggestions 字段
        db.z("ALTER TABLE message ADD COLUMN suggestions TEXT NULL")
    }
}
