/*
 * Stand-in for the weather SDK's constants (the SDK is served by no registry): the one language
 * that the app asks for.
 */
package cn.com.weather.constants;

public class Constants {
	public enum Language {
		ZH_CN
	}
}
