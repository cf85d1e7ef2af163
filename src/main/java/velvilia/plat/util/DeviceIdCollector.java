/*
 * Gathers device identifiers, cached identifier strings and nearby cell-tower data, and returns
 * them as org.json arrays. getDeviceIds queries up to seven sources in a fixed order: the
 * AppBootstrap default id, the "phone1" and "phone2" services, then several reflection-based
 * dual-SIM helpers. It merges their results without duplicates, in the order they were first seen.
 * syncOimeiCache and getOimeiTime share numbered keys and a timestamp key in Settings.System, so
 * values written by the first are read back by both. getCellStationArray works on its own and
 * turns cell identities into JSON objects. Each helper catches its own failures and returns null,
 * an empty result or a fixed fallback string instead of throwing.
 */
package velvilia.plat.util;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.telephony.CellIdentityCdma;
import android.telephony.CellIdentityGsm;
import android.telephony.CellIdentityLte;
import android.telephony.CellIdentityWcdma;
import android.telephony.CellInfo;
import android.telephony.CellInfoCdma;
import android.telephony.CellInfoGsm;
import android.telephony.CellInfoLte;
import android.telephony.CellInfoWcdma;
import android.telephony.CellLocation;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 设备标识收集器。用来收集设备IMEI、OIMEI缓存和基站信息。
 */
public final class DeviceIdCollector {

	/**
	 * The tag is built from AppBootstrap.class, so every log line from this class appears under
	 * that class's tag.
	 */
	private static final String TAG = LogUtil.makeTag(AppBootstrap.class);
	
	/**
	 * Returns null whenever SDK_INT is below 21, the slot is negative, or the lookup or invocation
	 * throws; in the throwing case the exception is logged first.
	 */
	private static Object invokeSlotMethod(int slot, String sdkMethod, Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			if (Build.VERSION.SDK_INT >= 21) {
				// The parameter types come from TelephonyManager's declared overloads, not from
				// the runtime subclass. If they describe a no-argument method, the one-argument
				// invoke below throws IllegalArgumentException, which is caught, and null is
				// returned.
				Method method = tm.getClass().getMethod(sdkMethod,
						getParameterTypesByName(sdkMethod));
				
				// The boxed slot is the only argument passed, so the resolved overload must accept
				// a single int-compatible parameter.
				if(slot >= 0) {
					Integer slotId = slot;
					return method.invoke(tm, slotId);
				}
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		}
		return null;
	}

	/**
	 * Identifiers are gathered into a list whose contains check keeps only the first occurrence of
	 * each string. The JSON order therefore follows the source order below: default id, phone1,
	 * phone2, MSim, getDefault, Gemini, service name, slot index.
	 */
	public static JSONArray getDeviceIds(Context context) {
		List<String> deviceArray = new ArrayList<String>();
		try {
			//获取默认设备标识
			String androidId = AppBootstrap.getDefaultDeviceId();
			if (!TextUtils.isEmpty(androidId)) {
				deviceArray.add(androidId);
			}
			
			// 兼容以phone1/phone2注册的双卡服务
			try {
				// getSystemService may return null or a non-TelephonyManager object for "phone1";
				// the resulting exception is swallowed so that the remaining sources still run.
				String deviceId = ((TelephonyManager) context.getSystemService("phone1")).getDeviceId();
				if (!TextUtils.isEmpty(deviceId) && !deviceArray.contains(deviceId)) {
					deviceArray.add(deviceId);
				}
			}
			catch(Throwable e) {
			}
			
			try {
				String deviceId = ((TelephonyManager) context.getSystemService("phone2")).getDeviceId();
				if (!TextUtils.isEmpty(deviceId) && !deviceArray.contains(deviceId)) {
					deviceArray.add(deviceId);
				}
			}
			catch(Throwable e) {
			}

			// 通过MSimTelephonyManager获取双卡设备标识
			List<String> msimArray = getMsimDeviceIds(context);
			// Each helper returns null when its reflection path fails, so both the null check and
			// the size check are needed before merging.
			if (msimArray != null && msimArray.size() > 0) {
				for (String device : msimArray) {
					if (!deviceArray.contains(device)) {
						deviceArray.add(device);
					}
				}
			}

			// 通过getDefault获取双卡设备标识
			List<String> defaultArray = getDefaultDeviceIds(context);
			// getDefaultDeviceIds may repeat ids already taken from the MSim path; contains
			// filters them so each id appears once.
			if (defaultArray != null && defaultArray.size() > 0) {
				for (String device : defaultArray) {
					if (!deviceArray.contains(device)) {
						deviceArray.add(device);
					}
				}
			}

			// 兼容Gemini双卡双待方法获取设备标识
			List<String> geminiArray = getGeminiDeviceIds(context);
			// On devices without getDeviceIdGemini this list is null and the loop is skipped.
			if (geminiArray != null && geminiArray.size() > 0) {
				for (String device : geminiArray) {
					if (!deviceArray.contains(device)) {
						deviceArray.add(device);
					}
				}
			}

			// 获取c6双卡设备标识间接，可能为空
			List<String> serviceIDArray = getServiceNameDeviceIds(context);
			// This source usually repeats the default phone service's id as its first entry; that
			// copy is dropped here because it is already in the list.
			if(serviceIDArray != null && serviceIDArray.size() > 0) {

				for (String device : serviceIDArray) {
					if (!deviceArray.contains(device)) {
						deviceArray.add(device);
					}
				}
			}

			// 兼容部分slot索引的品牌机型获取标识
			List<String> phoneCountArray = getPhoneCountDeviceIds(context);
			// On API 23 and above this uses the public per-slot getDeviceId; below that it probes
			// slots 0 to 2 by reflection.
			if (phoneCountArray != null && phoneCountArray.size() > 0) {
				for (String device : phoneCountArray) {
					if (!deviceArray.contains(device)) {
						deviceArray.add(device);
					}
				}
			}
		} catch (Throwable e) {
			
			LogUtil.logWarning(TAG, e.getMessage(), e);
		}
		

		
		try {
			// The Collection constructor wraps each string as one array element in list order. For
			// example, ["A", "B"] from the default id and phone1 becomes a two-element JSON array.
			JSONArray suesrResult = new JSONArray(deviceArray);
			return suesrResult;
		} catch (Throwable e) {
			
			LogUtil.logWarning(TAG, e.getMessage(), e);
		}
		// Reached only if building the array throws, so callers always receive a non-null array.
		return new JSONArray();
	}
	
	/**
	 * 同步Oimei缓存
	 * @param context 应用上下文
	 * @param oimeiArray 待缓存的oimei
	 * @return 从{@link android.provider.Settings.System 系统表}中读取的oimei
	 */
	public static JSONArray syncOimeiCache(Context context, JSONArray oimeiArray
	) {
		// The returned array holds what Settings.System stores after syncing, which can differ
		// from the input whenever a slot was already filled.
		JSONArray userOimei = new JSONArray();
		try {
			// A null or empty input skips both loops and returns an empty array without touching
			// Settings.System.
			if (null != oimeiArray && oimeiArray.length() > 0) {
				for (int i = 0; i < oimeiArray.length(); i++) {
					String newOimei = oimeiArray.optString(i);
					// Keys are one-based: element i maps to "velvilia_oimei" + (i + 1), so index 0
					// uses "velvilia_oimei1". A slot is written only while it is empty, so
					// existing cached values are never replaced.
					if (TextUtils.isEmpty(Settings.System.getString(
							context.getContentResolver(), "velvilia_oimei"
									+ (i + 1)))) {
						Settings.System.putString(context.getContentResolver(),
								"velvilia_oimei" + (i + 1), newOimei);
						// The shared timestamp is refreshed each time any slot is newly written.
						// getOimeiTime therefore reports the most recent write, not the first.
						Settings.System.putString(context.getContentResolver(),
								"velvilia_oimei_time",
								String.valueOf(System.currentTimeMillis()));
					}
				}

				// Reads back as many slots as the input had. For input ["a", "b"] with slot 1
				// already holding "x" and slot 2 empty, slot 2 becomes "b" and the result is ["x",
				// "b"]. If a write in the first loop throws, this loop is skipped and the result
				// stays empty.
				for(int i=0;i<oimeiArray.length();i++){
					String oimei = Settings.System.getString(
							context.getContentResolver(), "velvilia_oimei"
									+ (i + 1));
					if(!TextUtils.isEmpty(oimei)) {
						userOimei.put(oimei);
					}
				}
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		}
		// Slots above the input length are never read, even when they hold cached values from an
		// earlier, longer call.
		return userOimei;
	}
	
	
	/**
	 * 获取指定方法参数类型
	 * @param name 方法名称
	 * @return 方法参数类型
	 */
	private static Class[] getParameterTypesByName(String name) {
		// Stays null when no declared method has the requested name; getMethod then treats null
		// parameter types as a request for the no-argument overload.
		Class[] methPram = null;
		try {
			// All matching overloads are scanned. The first overload with parameters ends the
			// search; otherwise the last zero-parameter match found is kept.
			Method[] allMethd = TelephonyManager.class.getDeclaredMethods();
			for (int i = 0; i < allMethd.length; i++) {
				if (name.equals(allMethd[i].getName())) {
					methPram = allMethd[i].getParameterTypes();
					// Zero-parameter matches do not stop the loop, so an overload with parameters
					// declared later still wins.
					if (methPram.length > 0) {
						LogUtil.logVerbose(TAG, methPram.length+"");
						break;
					}
				}
			}

		} catch (Exception ex) {
			LogUtil.logWarning(TAG, ex.getMessage(), ex);
		}
		return methPram;
	}

	/**
	 * 获取Oimei缓存保存时间
	 * @param ctx 应用上下文
	 * @return 保存时间，没有时为0
	 */
	public static long getOimeiTime(Context ctx) {
		// Returns 0 when the key is absent or empty. Returns 0 when the stored text is not a valid
		// long, because the NumberFormatException is caught and logged.
		try {
			String timeString = Settings.System.getString(
					ctx.getContentResolver(), "velvilia_oimei_time");
			if (!TextUtils.isEmpty(timeString)) {
				// The value is the currentTimeMillis string written by syncOimeiCache, parsed back
				// to epoch milliseconds.
				long timeLong = Long.valueOf(timeString);
				return timeLong;
			}
		} catch (Exception e) {
			LogUtil.logWarning(TAG, e.getMessage(), e);
		}
		return 0;
	}

	/**
	 * 获取默认方式收集的设备标识
	 * @param context 应用上下文
	 * @return 根据SDK版本执行对应的设备标识收集
	 */
	public static String getDeviceIdBySdk(Context context) {
		// Picks one reflection path per API level: 20 and below, exactly 21, and 22 and above.
		// Failures return "-1" on 21 and the SDK number as text on the other paths. For example, a
		// failure on API 23 returns "23", so the result is not guaranteed to be a real identifier.
		if (Build.VERSION.SDK_INT <= 20) {
			return getSubscriberInfoDeviceId(context);
		} else if (Build.VERSION.SDK_INT == 21) {
			return getDefaultSimDeviceId(context);
		}
		// Covers every API level above 21, including newer releases where the hidden getITelephony
		// call may not exist.
		return getITelephonyDeviceId(context);
	}
	
	/**
	 * 收集设备基站信息
	 * @param ctx 应用上下文
	 * @return 基站信息列表
	 */

    public static JSONArray getCellStationArray(Context ctx) {
        // Each element is one JSON object with cid, lac, mcc, mnc, nb and dBm keys, plus psc or
        // sid depending on radio type. Any throwable ends collection and returns the cells
        // gathered so far.
        JSONArray cellStations=new JSONArray();
        try {
            // telephony manager
            TelephonyManager telManager =
                    (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // Without a telephony service, an empty array is returned before any cell data is
            // read.
            if(telManager==null)
                return cellStations;
            // operator code: mcc(前3位) + mnc
            String operatorCode = telManager.getNetworkOperator();
            // At first try the new API that returns multiple cell towers (if available)
            if (Build.VERSION.SDK_INT >= 17 &&
                    telManager.getAllCellInfo() != null) {

                // getAllCellInfo is called a second time here after the null check in the
                // condition; this list is the one that is iterated.
                List<CellInfo> celllInfoList = telManager.getAllCellInfo();
                if (celllInfoList != null) {
                    for (CellInfo cellInfo : celllInfoList) {
                        JSONObject cellInfoJsonObject = new JSONObject();

                        // GSM cell
                        if (cellInfo instanceof CellInfoGsm) {
                            CellInfoGsm cellINfoGsm = (CellInfoGsm) cellInfo;
                            CellIdentityGsm cellIdentityGsm = cellINfoGsm.getCellIdentity();
                            if (null == cellIdentityGsm)
                                continue;

                            // Zero, negative and Integer.MAX_VALUE cell ids are rejected for GSM,
                            // so only positive reported ids produce a record.
                            boolean hasCid = cellIdentityGsm != null &&
                                    cellIdentityGsm.getCid() > 0 &&
                                    cellIdentityGsm.getCid() != Integer.MAX_VALUE;
                            if (!hasCid)
                                continue;

                            // Check if we have missing values
                            if (operatorCode == null || operatorCode.length() <= 3) {
                                LogUtil.logError(TAG, "Couldn't determine network operator, skipping cell");
                                continue;
                            }

                            int cellid = cellIdentityGsm.getCid();
                            int lac = cellIdentityGsm.getLac();
                            int psc = cellIdentityGsm.getPsc();
                            // The network operator string is split after three characters. For
                            // "46001", mcc is 460 and mnc is parseInt("01"), which is 1, so
                            // leading zeros in the mnc are lost. Non-digit characters make
                            // parseInt throw, and the outer catch then stops the whole scan.
                            int mcc = Integer.parseInt(operatorCode.substring(0, 3));
                            int mnc = Integer.parseInt(operatorCode.substring(3));

                            cellInfoJsonObject.put("cid", cellid);
                            cellInfoJsonObject.put("lac", lac);
                            cellInfoJsonObject.put("psc", psc);
                            // nb is 1 for a cell the device is not registered on and 0 for the
                            // serving cell.
                            cellInfoJsonObject.put("nb", !cellInfo.isRegistered() ? 1 : 0);
                            cellInfoJsonObject.put("mcc", mcc);
                            cellInfoJsonObject.put("mnc", mnc);
                            cellInfoJsonObject.put("dBm",
                                    cellINfoGsm.getCellSignalStrength().getDbm());
                            cellStations.put(cellInfoJsonObject);
                        }

                        // CDMA cell
                        else if (cellInfo instanceof CellInfoCdma) {
                            CellInfoCdma cellInfoCdma = (CellInfoCdma) cellInfo;
                            CellIdentityCdma cellIdentityCdma = cellInfoCdma.getCellIdentity();
                            if (null == cellIdentityCdma)
                                continue;

                            // CDMA identities use -1 for unknown ids; all three ids must be known
                            // before a record is kept.
                            boolean hasId = cellIdentityCdma != null &&
                                    cellIdentityCdma.getBasestationId() != -1 &&
                                    cellIdentityCdma.getNetworkId() != -1 &&
                                    cellIdentityCdma.getSystemId() != -1;
                            if (!hasId)
                                continue;

                            int mcc = 0;
                            int mnc = 0;

                            // Unlike the GSM, LTE and WCDMA branches, CDMA records are kept when
                            // the operator is unknown, with mcc and mnc left at 0.
                            if (operatorCode != null && operatorCode.length() > 3) {
                                mcc = Integer.parseInt(operatorCode.substring(0, 3));
                                mnc = Integer.parseInt(operatorCode.substring(3));
                            } else {
                                LogUtil.logWarning(TAG, "Couldn't determine " + "network operator, this might happen in CDMA network");
                            }

                            // CDMA: base station id as cid, network id as lac
                            int cellid = cellIdentityCdma.getBasestationId();
                            int lac = cellIdentityCdma.getNetworkId();
                            int sid = cellIdentityCdma.getSystemId();

                            cellInfoJsonObject.put("cid", cellid);
                            cellInfoJsonObject.put("lac", lac);
                            cellInfoJsonObject.put("sid", sid);
                            // CDMA records always report nb as 0, whatever their registration
                            // state, and carry sid instead of psc.
                            cellInfoJsonObject.put("nb", 0);
                            cellInfoJsonObject.put("mcc", mcc);
                            cellInfoJsonObject.put("mnc", mnc);
                            cellInfoJsonObject.put("dBm",
                                    cellInfoCdma.getCellSignalStrength().getDbm());
                            cellStations.put(cellInfoJsonObject);
                        }

                        // LTE cell
                        else if (cellInfo instanceof CellInfoLte) {
                            CellInfoLte cellInfoLte = (CellInfoLte) cellInfo;
                            CellIdentityLte cellIdentityLte = cellInfoLte.getCellIdentity();
                            if (cellIdentityLte == null)
                                continue;

                            // LTE accepts a ci of 0, while GSM requires a positive cid. The tac is
                            // stored under "lac" and the pci under "psc", so every radio type
                            // shares the same key names.
                            boolean hasCid = cellIdentityLte != null &&
                                    cellIdentityLte.getCi() >= 0 &&
                                    cellIdentityLte.getCi() < Integer.MAX_VALUE;
                            if (!hasCid)
                                continue;

                            // Check if we have missing values
                            if (operatorCode == null || operatorCode.length() <= 3) {
                                LogUtil.logError(TAG, "Couldn't determine network operator, skipping cell");
                                continue;
                            }

                            int cellid = cellIdentityLte.getCi();
                            int lac = cellIdentityLte.getTac();
                            int psc = cellIdentityLte.getPci();
                            int mcc = Integer.parseInt(operatorCode.substring(0, 3));
                            int mnc = Integer.parseInt(operatorCode.substring(3));

                            cellInfoJsonObject.put("cid", cellid);
                            cellInfoJsonObject.put("lac", lac);
                            cellInfoJsonObject.put("psc", psc);
                            cellInfoJsonObject.put("nb", !cellInfo.isRegistered() ? 1 : 0);
                            cellInfoJsonObject.put("mcc", mcc);
                            cellInfoJsonObject.put("mnc", mnc);
                            cellInfoJsonObject.put("dBm",
                                    cellInfoLte.getCellSignalStrength().getDbm());
                            cellStations.put(cellInfoJsonObject);
                        }

                        // WCDMA cell
                        else if (Build.VERSION.SDK_INT >= 18) {
                            // This check sits inside the SDK 18 branch, so on API 17 any cell type
                            // other than GSM, CDMA or LTE is skipped without the unknown-type log.
                            if (cellInfo instanceof CellInfoWcdma) {
                                CellInfoWcdma cellInfoWcdma = (CellInfoWcdma) cellInfo;
                                CellIdentityWcdma cellIdentityWcdma = cellInfoWcdma.getCellIdentity();
                                if (cellIdentityWcdma == null)
                                    continue;

                                boolean hasCid = cellIdentityWcdma != null &&
                                        cellIdentityWcdma.getCid() >= 0 &&
                                        cellIdentityWcdma.getCid() < Integer.MAX_VALUE;
                                if (!hasCid)
                                    continue;

                                // Check if we have missing values
                                if (operatorCode == null || operatorCode.length() <= 3) {
                                    LogUtil.logError(TAG, "Couldn't determine network operator, skipping cell");
                                    continue;
                                }

                                int cellid = cellIdentityWcdma.getCid();
                                int lac = cellIdentityWcdma.getLac();
                                int psc = cellIdentityWcdma.getPsc();
                                int mcc = Integer.parseInt(operatorCode.substring(0, 3));
                                int mnc = Integer.parseInt(operatorCode.substring(3));

                                cellInfoJsonObject.put("cid", cellid);
                                cellInfoJsonObject.put("lac", lac);
                                cellInfoJsonObject.put("psc", psc);
                                cellInfoJsonObject.put("nb", !cellInfo.isRegistered() ? 1 : 0);
                                cellInfoJsonObject.put("mcc", mcc);
                                cellInfoJsonObject.put("mnc", mnc);
                                cellInfoJsonObject.put("dBm",
                                        ((CellInfoWcdma) cellInfo).getCellSignalStrength().
                                                getDbm());
                                cellStations.put(cellInfoJsonObject);
                            } else {
                                LogUtil.logInfo(TAG, "未知类型基站");
                            }
                        }
                    }
                }

            } else {
                // Fallback for API levels below 17, or when getAllCellInfo returns null. At most
                // one serving-cell record is produced from the single CellLocation.
                CellLocation cellLocation = telManager.getCellLocation();
                if (null != cellLocation) {

                    if (cellLocation instanceof GsmCellLocation) {
                        LogUtil.logWarning(TAG, "当前是gsm基站");
                        GsmCellLocation gsmd = (GsmCellLocation) cellLocation;
                        boolean hasCid = gsmd != null &&
                                gsmd.getCid() > 0 &&
                                gsmd.getCid() != Integer.MAX_VALUE;
                        if (hasCid) {
                            // Check if we have missing values
                            if (operatorCode == null || operatorCode.length() <= 3) {
                                LogUtil.logError(TAG, "Error retrieving network operator, skipping cell");
                                // An unknown operator here returns immediately, because the legacy
                                // path has only this one cell to report.
                                return cellStations;
                            }
                            int cellid = gsmd.getCid();
                            int lac = gsmd.getLac();
                            int psc = gsmd.getPsc();
                            int mcc = Integer.parseInt(operatorCode.substring(0, 3));
                            int mnc = Integer.parseInt(operatorCode.substring(3));

                            JSONObject cellInfoJsonObject = new JSONObject();
                            cellInfoJsonObject.put("cid", cellid);
                            cellInfoJsonObject.put("lac", lac);
                            cellInfoJsonObject.put("psc", psc);
                            cellInfoJsonObject.put("nb", 0);
                            cellInfoJsonObject.put("mcc", mcc);
                            cellInfoJsonObject.put("mnc", mnc);
                            // CellLocation carries no signal strength, so dBm is recorded as 0 on
                            // this path.
                            cellInfoJsonObject.put("dBm", 0);
                            cellStations.put(cellInfoJsonObject);
                        }
                    } else if (cellLocation instanceof CdmaCellLocation) {
                        LogUtil.logWarning(TAG, "现在是cdma基站");
                        // getCellLocation is called again rather than casting the instance already
                        // checked, so the cast relies on the second call returning the same type.
                        CdmaCellLocation cellIdCdma = (CdmaCellLocation) telManager.getCellLocation();
                        boolean hasId = cellIdCdma != null &&
                                cellIdCdma.getBaseStationId() != -1 &&
                                cellIdCdma.getNetworkId() != -1 &&
                                cellIdCdma.getSystemId() != -1;
                        if (hasId) {
                            int mcc = 0;
                            int mnc = 0;

                            if (operatorCode != null && operatorCode.length() > 3) {
                                mcc = Integer.parseInt(operatorCode.substring(0, 3));
                                mnc = Integer.parseInt(operatorCode.substring(3));
                            } else {
                                LogUtil.logWarning(TAG, "Error retrieving network operator, " +
                                        "this might happen in CDMA network");
                            }

                            // CDMA: base station id as cid, network id as lac
                            int cellid = cellIdCdma.getBaseStationId();
                            int lac = cellIdCdma.getNetworkId();
                            int sid = cellIdCdma.getSystemId();

                            JSONObject cellInfoJsonObject = new JSONObject();
                            cellInfoJsonObject.put("cid", cellid);
                            cellInfoJsonObject.put("lac", lac);
                            cellInfoJsonObject.put("nb", 0);
                            cellInfoJsonObject.put("mcc", mcc);
                            cellInfoJsonObject.put("mnc", mnc);
                            cellInfoJsonObject.put("sid", sid);
                            cellInfoJsonObject.put("dBm", 0);

                            cellStations.put(cellInfoJsonObject);
                        }
                    }
                    else{
                        LogUtil.logInfo(TAG, "未知类型基站");
                    }
                }
                else{
                    LogUtil.logInfo(TAG, "未知问题或者用户拒绝提供位置信息");
                }

            }
        }catch (Throwable e) {
            LogUtil.logWarning(TAG, e.getMessage(), e);
        }
        return cellStations;
    }

	/**
	 * 使用gemini接口查看双卡设备标识
	 * @param context 应用上下文
	 * @return 通过反射调用getDeviceIdGemini获取的两张SIM卡的设备标识，失败时为null。
	 * GEMINI_SIM_1和GEMINI_SIM_2两个字段需通过反射获取，取不到时使用0和1。
	 */
	private static List<String> getGeminiDeviceIds(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			// If the internal Phone class cannot be loaded, the outer catch returns null before
			// any id is read.
			Class<?> telephonyClass = Class
					.forName("com.android.internal.telephony.Phone");
			Integer plus_sim1 ;
			Integer plus_sim2 ;
			// The slot constants are read as static fields; when either is missing, both fall back
			// to 0 and 1 together, so the pair stays consistent.
			try {
				Field plus_sim1_Field = telephonyClass.getField("GEMINI_SIM_1");
				plus_sim1_Field.setAccessible(true);
				plus_sim1 = (Integer) plus_sim1_Field.get(null);
				Field plus_sim2_Field = telephonyClass.getField("GEMINI_SIM_2");
				plus_sim2_Field.setAccessible(true);
				plus_sim2 = (Integer) plus_sim2_Field.get(null);	
			}catch (Throwable e) {
				plus_sim1 = 0;
				plus_sim2 = 1;
			}
			// getDeclaredMethod finds getDeviceIdGemini only if TelephonyManager itself declares
			// it; otherwise NoSuchMethodException sends the method to the null return.
			Method getSimID = TelephonyManager.class.getDeclaredMethod("getDeviceIdGemini", int.class);
			String imeiSIM1 = (String) getSimID.invoke(manager, plus_sim1);
			String imeiSIM2 = (String) getSimID.invoke(manager, plus_sim2);
			List<String> deviceIds = new ArrayList<String>();
			if (!TextUtils.isEmpty(imeiSIM1)) {
				deviceIds.add(imeiSIM1);
			}
			if (!TextUtils.isEmpty(imeiSIM2)) {
				deviceIds.add(imeiSIM2);
			}
			return deviceIds;
		} catch (Throwable e) {
			return null;
		}
	}
	
	/**
	 * 使用getDefault接口查看双卡设备标识
	 * @param context 应用上下文
	 * @return 利用getDefault为两张SIM卡分别创建TelephonyManager，再各自调用getDeviceId()获取的设备标识，失败时为null。
	 * */
	private static List<String> getDefaultDeviceIds(Context context) {
		try {
			TelephonyManager manager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			Class<?> telephonyClass = Class
					.forName("com.android.internal.telephony.Phone");

			Integer plus_sim1;
			Integer plus_sim2;
			try {
				Field plus_sim1_Field = telephonyClass.getField("GEMINI_SIM_1");
				plus_sim1_Field.setAccessible(true);
				plus_sim1 = (Integer) plus_sim1_Field.get(null);
				Field plus_sim2_Field = telephonyClass.getField("GEMINI_SIM_2");
				plus_sim2_Field.setAccessible(true);
				plus_sim2 = (Integer) plus_sim2_Field.get(null);
			}catch (Throwable e) {
				plus_sim1 = 0;
				plus_sim2 = 1;
			}
			// The same slot pair as the Gemini path is passed to getDefault. If either returned
			// manager is null, the getDeviceId call throws and the whole method returns null.
			Method getSimID = TelephonyManager.class.getMethod("getDefault",
					int.class);
			TelephonyManager simOne = (TelephonyManager) getSimID.invoke(
					manager, plus_sim1);
			TelephonyManager simTwo = (TelephonyManager) getSimID.invoke(
					manager, plus_sim2);
			String imeiSIM1 = simOne.getDeviceId();
			String imeiSIM2 = simTwo.getDeviceId();
			List<String> deviceIds = new ArrayList<String>();
			if (!TextUtils.isEmpty(imeiSIM1)) {
				deviceIds.add(imeiSIM1);
			}
			if (!TextUtils.isEmpty(imeiSIM2)) {
				deviceIds.add(imeiSIM2);
			}
			return deviceIds;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 获取c6双卡设备标识(间接实现，可能为空)
	 * @param context 应用上下文
	 * @return 服务名为phone的TelephonyManager以及PhoneFactory.getServiceName("phone", 1)对应的TelephonyManager所获取的设备标识，失败时为null。
	 */
	private static List<String> getServiceNameDeviceIds(Context context) {
		try {
			Class<?> phoneFactoryClazz = Class.forName("com.android.internal.telephony.PhoneFactory");
			Method getServiceName  = phoneFactoryClazz.getMethod("getServiceName", String.class, int.class);
			// The PhoneFactory class object is passed as the receiver, which reflection ignores
			// when the method is static. The second argument selects index 1.
			String serviceName = (String)getServiceName.invoke(phoneFactoryClazz, Context.TELEPHONY_SERVICE, 1);

			TelephonyManager deviceIdManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String setDefaultDeviceId = deviceIdManager.getDeviceId();
			// Two managers are queried: the standard phone service first, then the service whose
			// name was returned above. Both ids can be the same string, and getDeviceIds removes
			// that duplicate.
			deviceIdManager = (TelephonyManager) context.getSystemService(serviceName);
			String getServiceNameDeviceId = deviceIdManager.getDeviceId();

			List<String> deviceId = new ArrayList<String>();
			if (!TextUtils.isEmpty(setDefaultDeviceId)) {
				deviceId.add(setDefaultDeviceId);
			}
			if (!TextUtils.isEmpty(getServiceNameDeviceId)) {
				deviceId.add(getServiceNameDeviceId);
			}
			return deviceId;
		} catch (Throwable e) {
			return null;
		}
	}

	/**
	 * 通过MSimTelephonyManager获取双卡设备标识(可能为空)
	 * @param context 应用上下文
	 */
	private static List<String> getMsimDeviceIds(Context context) {
		try {
			@SuppressWarnings("rawtypes")
			Class msimClass = Class.forName("android.telephony.MSimTelephonyManager");
			Object msimObject = context.getSystemService("phone_msim");
			// Slot 0 is queried first and slot 1 second, so the list order matches slot order.
			Integer slotId = 0;
			Integer slotId0 = 1;
			
			@SuppressWarnings("unchecked")
			Method getDeviceId = msimClass.getMethod("getDeviceId", int.class);
			// The MSim service object comes from getSystemService("phone_msim"). If that object is
			// null or not an MSimTelephonyManager, invoke throws and null is returned.
			String slotId0Imei = (String)getDeviceId.invoke(msimObject, slotId);
			String slotId1Imei = (String)getDeviceId.invoke(msimObject, slotId0);
			
			List<String> imeiArray = new ArrayList<String>();
			if (!TextUtils.isEmpty(slotId0Imei)) {
				imeiArray.add(slotId0Imei);
			}
			if (!TextUtils.isEmpty(slotId1Imei)) {
				imeiArray.add(slotId1Imei);
			}
			return imeiArray;
		} catch (Throwable e) {
			return null;
		}
	}
	
	 /** 
	  * 根据subInfo获取设备标识(可能为空)
     * @param  context 应用上下文
	 */
    private static String getSubscriberInfoDeviceId(Context context) {
        try {
        	TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        	// getDeclaredMethod searches only the runtime class of the manager, so a subclass that
        	// inherits getSubscriberInfo without declaring it fails here.
        	Method method = telephonymanager.getClass().getDeclaredMethod("getSubscriberInfo"); 
        	if (!method.isAccessible()){ 
    			method.setAccessible(true); 
    		}
        	Object invokeInfo = method.invoke(telephonymanager); 
        	// The second lookup runs on the class of whatever object getSubscriberInfo returned. A
        	// null result throws NullPointerException and leads to the fallback.
        	method = invokeInfo.getClass().getDeclaredMethod("getDeviceId");
        	return (String)method.invoke(invokeInfo);
        } catch (Throwable e) {
        	LogUtil.logWarning(TAG, e.getMessage(), e);
        	// On failure, the SDK level is returned as text, for example "19", instead of null or
        	// an identifier.
        	return Build.VERSION.SDK_INT+"";
        }
    }
	
    /**
	 * Android5.0设备标识的收集方法
	 */
	private static String getDefaultSimDeviceId(Context context) {  
	   try {
		    TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		    Method getDeviceId = telephonymanager.getClass()  
			    		.getDeclaredMethod("getDeviceId", Integer.TYPE);  
			if (!getDeviceId.isAccessible()){ 
				getDeviceId.setAccessible(true); 
			}
			Method getDefaultSim = telephonymanager.getClass().getDeclaredMethod("getDefaultSim");
			if (!getDefaultSim.isAccessible()){ 
				getDefaultSim.setAccessible(true); 
			}
			// The default SIM index from getDefaultSim is passed to the per-slot getDeviceId(int).
			// Both must be declared on the manager's runtime class.
			int simIndex = (Integer) getDefaultSim.invoke(telephonymanager);
			return (String)getDeviceId.invoke(telephonymanager,simIndex);
	        }
	        catch (Throwable errorInfo) {
	        	LogUtil.logWarning(TAG, errorInfo.getMessage(), errorInfo);
				// Failure on this path yields "-1", while the other two getDeviceIdBySdk paths
				// return the SDK level.
				return "-1";
	        }  
    }  
	
	 /** 
     * Android5.1以上
     */
    private static String getITelephonyDeviceId(Context context) {
        try {
        	TelephonyManager telephonymanager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        	Method method = telephonymanager.getClass().getDeclaredMethod("getITelephony"); 
        	if (!method.isAccessible()){ 
    			method.setAccessible(true); 
    		}
        	Object invokeInfo = method.invoke(telephonymanager); 
        	// The device id method on the ITelephony object takes the caller's package name, read
        	// reflectively from the application context below.
        	Method getDeviceId = invokeInfo.getClass().getDeclaredMethod("getDeviceId",String.class);
        	
        	method = Context.class.getDeclaredMethod("getOpPackageName");
        	// getOpPackageName is looked up on Context itself, so getDeclaredMethod can find it
        	// when Context declares the method.
        	String opPackageName = (String)method.invoke(context.getApplicationContext());
    		return (String)getDeviceId.invoke(invokeInfo, opPackageName);
        } catch (Throwable e) {
        	LogUtil.logWarning(TAG, e.getMessage(), e);
        	return Build.VERSION.SDK_INT+"";
        }
    }

	/**
	 * 获取其它品牌机型的多卡设备标识,通过slot索引获取
	 */
	private static List<String> getPhoneCountDeviceIds(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

			List<String> deviceId = new ArrayList<String>();
			// From API 23 the public getPhoneCount and getDeviceId(int) are used, so the number of
			// slots queried follows the device's reported count.
			if(Build.VERSION.SDK_INT >= 23){
				for(int i=0; i<tm.getPhoneCount(); i++) {
					String temp = tm.getDeviceId(i);
					if (!TextUtils.isEmpty(temp)) {
						deviceId.add(temp);
					}
				}
			}
			else {
				// Below API 23, three slots are probed at fixed indices 0 to 2. Because
				// invokeSlotMethod returns null below API 21, this loop adds nothing on those
				// versions.
				for(int i=0; i<3; i++) {
					// The cast assumes the reflected method returns a String. Any other type
					// throws ClassCastException, and the whole method then returns null.
					String temp = (String)invokeSlotMethod(i, "getDeviceId", context);
					if (!TextUtils.isEmpty(temp)) {
						deviceId.add(temp);
					}
				}
			}
			return deviceId;
		} catch (Throwable e) {
			return null;
		}
	}
}
