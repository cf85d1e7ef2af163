/*
 * Callbacks for ad visibility, ad and step clicks, step progress as a percent, installs, closing
 * and reports.
 */
package velvilia.plat;

/**
 * 广告回调
 */
public interface AdListener
{
	public void onShow();

	public void onHide();

	public void onAdClick(AdItem adItem);
	
	public void onStepClick(CheckItem step);
	
	public void onStepProgress(CheckItem step, int percent);
		
	public void onAdInstalled(AdItem adItem);

	public void onClose();

	public void onReport(String url, int s);
}
