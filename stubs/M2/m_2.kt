// media3 DeviceInfo
package M2

typealias m_2 = androidx.media3.common.DeviceInfo
