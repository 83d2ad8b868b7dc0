/*
 * Holds five independently generated random UUIDs that are fixed at construction, so each new
 * instance gets a fresh set.
 */
package com.prirarel.blacksmith_forge.items.tool_parts;

import java.util.UUID;

public class Quintuple {
	public final UUID a;
	public final UUID b;
	public final UUID c;
	public final UUID d;
	public final UUID e;


	public Quintuple(){
		a = UUID.randomUUID();
		b = UUID.randomUUID();
		c = UUID.randomUUID();
		d = UUID.randomUUID();
		e = UUID.randomUUID();
	}


}
