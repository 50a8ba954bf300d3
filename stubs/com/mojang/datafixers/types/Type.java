// Plain stand-in for Mojang DataFixerUpper (data type for fixers; the stand-in has no data fixers): written from the mod's call sites.
package com.mojang.datafixers.types;

public abstract class Type<A> {
}
