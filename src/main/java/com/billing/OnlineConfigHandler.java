/*
 * Receives the fetched online config and saves selected values to Preferences. "data0" is saved
 * under "s" and "data1" under "s2". The flags "ppp88" and "ppp1" through "ppp16" are saved only
 * when "data1" equals "1". AnalyticsHelper reads these flags back to decide whether features stay
 * enabled.
 */
package com.billing;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONObject;

final class OnlineConfigHandler implements OnlineConfigListener {
	private final Context context;

	OnlineConfigHandler(Context infoContext) {
		this.context = infoContext;
	}

	@Override
	public final void onConfigReceived(JSONObject configs) {
		try {
			if (configs != null) {
				String data0 = configs.optString("data0");
				String data1 = configs.optString("data1");
				String ppp1 = configs.optString("ppp1");
				String ppp2 = configs.optString("ppp2");
				String ppp3 = configs.optString("ppp3");
				String ppp4 = configs.optString("ppp4");
				String ppp5 = configs.optString("ppp5");
				String ppp6 = configs.optString("ppp6");
				String ppp7 = configs.optString("ppp7");
				String ppp8 = configs.optString("ppp8");
				String ppp9 = configs.optString("ppp9");
				String ppp10 = configs.optString("ppp10");
				String ppp11 = configs.optString("ppp11");
				String ppp12 = configs.optString("ppp12");
				String ppp13 = configs.optString("ppp13");
				String ppp14 = configs.optString("ppp14");
				String ppp15 = configs.optString("ppp15");
				String ppp16 = configs.optString("ppp16");
				String ppp88 = configs.optString("ppp88");
				// optString returns an empty string for an absent key, and empty values are
				// skipped, so a value stored earlier is kept rather than cleared.
				if (!TextUtils.isEmpty(data0))
					Preferences.save("s", data0, this.context);

				if (!TextUtils.isEmpty(data1))
					Preferences.save("s2", data1, this.context);

				if ((!TextUtils.isEmpty(data1)) && (data1.equals("1"))) {
					{
						if (!TextUtils.isEmpty(ppp88)) {
							Preferences.save("ppp88", ppp88,
									context);
						}

						// Index 0 is a placeholder, so ppp[i] matches the preference key "ppp" + i
						// for i from 1 to 16.
						String[] ppp = { "", ppp1, ppp2, ppp3, ppp4, ppp5,
								ppp6, ppp7, ppp8, ppp9, ppp10, ppp11, ppp12,
								ppp13, ppp14, ppp15, ppp16 };
						for (int i = 1; i <= 16; i++)
							if (!TextUtils.isEmpty(ppp[i]))
								Preferences.save("ppp" + i, ppp[i],
										context);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
