// Stand-in for the maker's framework class JSON: fastjson's JSON statics under the framework's name.
package com.zennerix.newidea.component;

public abstract class JSON extends com.alibaba.fastjson.JSON {
}
