// Small stand-in for the game maker's engine class of this name: the base of every game spec.
package com.dorrano.items.spec;

public class ItemSpec extends ItemBase {
}
