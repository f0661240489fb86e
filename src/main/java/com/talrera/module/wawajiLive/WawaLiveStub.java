/*
 * Declares an empty final class with no fields or behavior.
 */
package com.talrera.module.wawajiLive;

public final class WawaLiveStub {
}
