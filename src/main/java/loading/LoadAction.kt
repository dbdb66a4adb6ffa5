/*
 * Marker type for what follows a load; it declares no members.
 */
package loading

interface LoadAction
