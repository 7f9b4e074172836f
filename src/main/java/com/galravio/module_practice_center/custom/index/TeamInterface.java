/*
 * Exposes an entry's team name and first-spell string.
 */
package com.galravio.module_practice_center.custom.index;

public interface TeamInterface {

    String getTeamName();

    String getFirstSpell();
}
