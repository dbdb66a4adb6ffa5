/*
 * Gives java.io.InputStream the local name SourceStream, nothing more.
 */
package stream

typealias SourceStream = java.io.InputStream
