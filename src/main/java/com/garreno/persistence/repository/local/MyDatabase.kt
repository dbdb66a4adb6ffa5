package com.garreno.persistence.repository.local

import v4.DbBuilder
import v4.MigratingDatabase
import v4.Migration

/** The app's local database (version 3). No table of it is known yet, so the two migrations carry no statements. */
class MyDatabase(builder: DbBuilder<MyDatabase>) : MigratingDatabase(builder, 3) {
    companion object {
        var instance: MyDatabase? = null
        val firstMigration = Migration(1, 2)
        val secondMigration = Migration(2, 3)
    }
}
