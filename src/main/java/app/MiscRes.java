package app;

import com.launcher.launcher2022.R;

public abstract class MiscRes {

	/**
	 * Set in the static block, so it is not inlined and callers read it at run time.
	 */
	public static final int res_7f18000c;

	static {
		res_7f18000c = 0x7f18000c;
	}

	// Names callers read, each the generated R value of the resource it names.
	public static final int remoteConfigDefaults = R.xml.remote_config_defaults;
}
