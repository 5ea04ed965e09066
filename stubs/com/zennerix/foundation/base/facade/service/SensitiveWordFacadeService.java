// Stand-in for the maker's foundation facade interface SensitiveWordFacadeService: sensitive
// word checks. The project supplies the implementation it uses.
package com.zennerix.foundation.base.facade.service;

import java.util.List;

public interface SensitiveWordFacadeService {

    boolean contains(String source);

    List<String> match(String source, boolean s2, boolean star);
}
