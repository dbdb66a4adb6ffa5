package v4

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

object DatabaseFactory {
    fun <T : MigratingDatabase> builder(context: Context, klass: Class<T>, name: String) = DbBuilder(context, klass, name)
}

/** Moves a database from startVersion to endVersion by running its statements. */
class Migration(val startVersion: Int, val endVersion: Int, vararg val statements: String)

class DbBuilder<T : MigratingDatabase>(val context: Context, private val klass: Class<T>, val name: String) {
    val migrations = mutableListOf<Migration>()

    /** Whether an upgrade without a migration path fails; when false the database is rebuilt empty. */
    var validateSchema = true

    /** Whether a downgrade rebuilds the database empty; when false it fails. */
    var destructiveFallback = false

    fun addMigrations(vararg migrations: Migration) {
        this.migrations += migrations
    }

    /** The database class is made through its (DbBuilder) constructor. */
    fun build(): T = klass.getConstructor(DbBuilder::class.java).newInstance(this)
}

/** A SQLite database at the builder's version that upgrades through the builder's migrations. */
abstract class MigratingDatabase(private val builder: DbBuilder<*>, version: Int) :
    SQLiteOpenHelper(builder.context, builder.name, null, version) {

    override fun onCreate(db: SQLiteDatabase) {}

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        var version = oldVersion
        while (version < newVersion) {
            val migration = builder.migrations.firstOrNull { it.startVersion == version } ?: break
            migration.statements.forEach(db::execSQL)
            version = migration.endVersion
        }
        if (version == newVersion) return
        check(!builder.validateSchema) { "No migration from $oldVersion to $newVersion" }
        rebuild(db)
    }

    override fun onDowngrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        if (builder.destructiveFallback) rebuild(db) else super.onDowngrade(db, oldVersion, newVersion)
    }

    private fun rebuild(db: SQLiteDatabase) {
        val tables = db.rawQuery("SELECT name FROM sqlite_master WHERE type = 'table' AND name NOT LIKE 'sqlite_%' AND name != 'android_metadata'", null)
            .use { c -> List(c.count) { c.moveToNext(); c.getString(0) } }
        tables.forEach { db.execSQL("DROP TABLE \"$it\"") }
        onCreate(db)
    }
}
