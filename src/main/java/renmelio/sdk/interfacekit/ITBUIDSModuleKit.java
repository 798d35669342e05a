package renmelio.sdk.interfacekit;

import android.view.ViewGroup;

public interface ITBUIDSModuleKit {

    void setDocShareViewParentView(ViewGroup viewGroup);

    /**
     *  分享图片
     * @param imagePath png文件路径
     * @param imageName png文件名
     * @param x 坐标
     * @param y 坐标
     *
     * @return 错误代码
     */
    int sharePicture(String imagePath, String imageName, int x, int y);

    /**
     * Returns an int rather than a boolean; the meaning of each value is left to the
     * implementation.
     */
    int isSuperMaxDocumentAmount();
}
