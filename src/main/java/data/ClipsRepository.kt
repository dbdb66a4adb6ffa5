package data

/** The clips data source, one per app (a Koin singleton). */
class ClipsRepository
