/*
 * Four empty marker interfaces with no members.
 */
package mockplugins

interface CreatorPlugin

interface AccessorPlugin

interface CleanerPlugin

interface EnginePlugin
