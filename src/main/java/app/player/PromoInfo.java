/*
 * Holds one promotion's texts, links and kind, built directly or from JSON. The static current
 * field is shared across the app; DismissActionListener clears it when a kind 1 promotion finishes
 * its folder activity.
 */
package app.player;

import org.json.JSONObject;

public final class PromoInfo
{
	public final int promoId;
	public final int kind;
	public final String title;
	public final String text;
	public final String okLabel;
	public final String cancelLabel;
	public final String url;
	public final String imageUrl;

	public boolean shown;
	
	public static PromoInfo current = null;

	public PromoInfo(
			   int promoId, String title, String text,
			   String url,
			   String cancelLabel, String okLabel,
        String imageUrl, int kind)
	{

		this.promoId = promoId;
		this.title = title;
		this.text = text;
		this.cancelLabel = cancelLabel;
		this.okLabel = okLabel;
		this.url = url;
		this.imageUrl = imageUrl;
		this.kind = kind;

	}

	/**
	 * The id comes from defaultId, not from the JSON. Missing texts fall back to fixed labels,
	 * while url and img default to null, so callers must check url before opening it, as
	 * DismissActionListener does.
	 */
	public static PromoInfo fromJson(
			JSONObject json, int defaultId, int kind )
	{
		String title = json
				.optString("title", "Title");
		String text = json
				.optString("text", "Message");
		String url = json
				.optString("url", null);
		String cancelLabel = json
				.optString("cancel", "Cancel");
		String okLabel = json
				.optString("ok", "Ok");
		String imageUrl = json
				.optString("img", null);

		// Arguments follow the constructor's order, with cancel before ok.
		return new PromoInfo(defaultId, title, text, url, cancelLabel, okLabel, imageUrl, kind);
	}
}
