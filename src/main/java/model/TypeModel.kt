/*
 * Marker interfaces; SimpleTypeModel extends TypeModel and adds nothing.
 */
package model

interface TypeModel

interface SimpleTypeModel : TypeModel
