/*
 * Lists the distribution channels, each with its own integer code. getSourceTag turns a channel
 * into a tag string in two steps: buildOrdinalMap maps the channel's ordinal to a key from 1 to
 * 19, and a switch maps that key to the tag. The map is built lazily on first use and then cached
 * in a static field. StoreUrls reads the same map. The keys are neither codes nor ordinals; for
 * example, GooglePlay has code 50, ordinal 12 and key 13.
 */
package com.minelor.kings_empire.b;

public enum Channel {
	Unknown(0), DeNA(1), GFan(2), Dcn(3), NineOne(4), AppChina(5), UC(6), Anzi(
			7), Mumayi(8), Baidu(9), FeiLiu(10), YouMeng(12), GooglePlay(50), Rentevo_GooglePlay(
			100), Rentevo_SKT(101), Rentevo_KT(102), Rentevo_LGU(103),Amazon(104), Self_Native(
			150);

	private Channel(int code) {
		this.code = code;
	}

	/**
	 * Codes are not contiguous. YouMeng is 12 because 11 is skipped, and the values then jump to
	 * 50, 100–104 and 150.
	 */
	public final int getCode() {
		return code;
	}

	public final String getSourceTag() {
		String sourceTag = "";
		// Example: Baidu has ordinal 9 and key 10, so the result is "1_86_008". Unknown has key 1,
		// which has no case, so it gets the default, an empty string.
		switch (buildOrdinalMap()[ordinal()]) {
		case 2:
			sourceTag = "1_86_101";
			break;
		case 3:
			sourceTag = "1_86_001";
			break;
		case 4:
			sourceTag = "1_86_003";
			break;
		case 5:
			sourceTag = "1_86_002";
			break;
		case 6:
			sourceTag = "1_86_004";
			break;
		case 7:
			sourceTag = "1_86_005";
			break;
		case 8:
			sourceTag = "1_86_006";
			break;
		case 9:
			sourceTag = "1_86_007";
			break;
		case 10:
			sourceTag = "1_86_008";
			break;
		case 11:
			sourceTag = "1_86_009";
			break;
		case 12:
			sourceTag = "1_86_012";
			break;
		case 13:
			sourceTag = "0_0_001";
			break;
		case 14:
			sourceTag = "1_82_104";
			break;
		case 15:
			sourceTag = "1_82_101";
			break;
		case 16:
			sourceTag = "1_82_102";
			break;
		case 17:
			sourceTag = "1_82_103";
			break;
		case 18:
			sourceTag="0_0_002";
			break;
		case 19:
			sourceTag = "1_86_100";
			break;
		default:
			break;
		}
		return sourceTag;
	}

	/**
	 * Each constructor overwrites this default of 0.
	 */
	private int code = 0;

	static int[] buildOrdinalMap() {
		// The cache has no lock, so concurrent first calls may each build a map. Every such map
		// holds the same values, and the last assignment is the one kept.
		if (ordinalMap != null) {
			return ordinalMap;
		}
		// The array is sized by values().length, so every ordinal has a slot. Any slot left
		// unassigned holds 0, which getSourceTag treats as the default.
		int[] map = new int[Channel.values().length];

		try {
			// Each assignment catches NoSuchFieldError on its own. If one constant is missing,
			// only its slot stays 0 and the other slots are still filled.
			map[Channel.Amazon.ordinal()] = 18;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Anzi.ordinal()] = 8;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.AppChina.ordinal()] = 6;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Baidu.ordinal()] = 10;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Dcn.ordinal()] = 4;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			map[Channel.DeNA.ordinal()] = 2;
		} catch (NoSuchFieldError noSuchFieldError) {
		}

		try {
			map[Channel.FeiLiu.ordinal()] = 11;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.GFan.ordinal()] = 3;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			map[Channel.Rentevo_GooglePlay.ordinal()] = 14;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Rentevo_KT.ordinal()] = 16;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Rentevo_LGU.ordinal()] = 17;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Rentevo_SKT.ordinal()] = 15;
		} catch (NoSuchFieldError e) {
		}

		try {
			map[Channel.GooglePlay.ordinal()] = 13;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Mumayi.ordinal()] = 9;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.NineOne.ordinal()] = 5;
		} catch (NoSuchFieldError noSuchFieldError) {
		}
		try {
			map[Channel.Self_Native.ordinal()] = 19;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.UC.ordinal()] = 7;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.Unknown.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			map[Channel.YouMeng.ordinal()] = 12;
		} catch (NoSuchFieldError e) {
		}

		ordinalMap = map;
		return ordinalMap;
	}

	private static int[] ordinalMap;
}
