/*
 * An empty class with no members and no constructor parameters.
 */
package capture

class CaptureSpec
