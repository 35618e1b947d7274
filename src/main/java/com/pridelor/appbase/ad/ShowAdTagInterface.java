package com.pridelor.appbase.ad;

/**
 * Empty interface with no members; implementing it adds no behavior.
 */
public interface ShowAdTagInterface {

}
