/*
 * Concrete subclass keeps the AboutInfo type argument readable through reflection.
 */
package ansh0.ehgo4.ex1k8.set.fragment.about

import com.tv.base.data.BaseResponse

class AboutRes : BaseResponse<AboutInfo>()
