/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.prirarel.blacksmith_forge.visual.text;

class Material_Description {
}
