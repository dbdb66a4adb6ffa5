// media3 DataSource.Factory
package S2

typealias e_2 = androidx.media3.datasource.DataSource.Factory
