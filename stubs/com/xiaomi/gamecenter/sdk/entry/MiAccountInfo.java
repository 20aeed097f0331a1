// Stand-in for the Xiaomi game SDK's account of a logged-in player.
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
}
