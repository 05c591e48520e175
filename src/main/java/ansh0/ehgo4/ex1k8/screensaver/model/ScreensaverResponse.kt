/*
 * Concrete subclass keeps the ScreensaverInfo type argument readable through reflection.
 */
package ansh0.ehgo4.ex1k8.screensaver.model

import com.tv.base.data.BaseResponse

class ScreensaverResponse : BaseResponse<ScreensaverInfo>()
