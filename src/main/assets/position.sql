-- Region tree read by the address screens: regionType 2 = province, 3 = city, 4 = district.
-- Column order matters: the screens read columns 1..5 by position.
CREATE TABLE address (id INTEGER PRIMARY KEY AUTOINCREMENT, regionId TEXT, regionType TEXT, regionName TEXT, parentRegionId TEXT, regionPath TEXT);
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104083', '2', 'Metro Manila', '1', '1,104083');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104084', '3', 'Makati City', '104083', '1,104083,104084');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104085', '4', 'Poblacion', '104084', '1,104083,104084,104085');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104086', '4', 'San Lorenzo', '104084', '1,104083,104084,104086');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104087', '3', 'Quezon City', '104083', '1,104083,104087');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104088', '4', 'Diliman', '104087', '1,104083,104087,104088');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104089', '4', 'Cubao', '104087', '1,104083,104087,104089');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104090', '3', 'Manila', '104083', '1,104083,104090');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104091', '4', 'Ermita', '104090', '1,104083,104090,104091');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104092', '4', 'Malate', '104090', '1,104083,104090,104092');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104100', '2', 'Cebu', '1', '1,104100');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104101', '3', 'Cebu City', '104100', '1,104100,104101');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104102', '4', 'Lahug', '104101', '1,104100,104101,104102');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104103', '4', 'Mabolo', '104101', '1,104100,104101,104103');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104104', '3', 'Mandaue City', '104100', '1,104100,104104');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104105', '4', 'Banilad', '104104', '1,104100,104104,104105');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104106', '4', 'Centro', '104104', '1,104100,104104,104106');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104110', '2', 'Davao del Sur', '1', '1,104110');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104111', '3', 'Davao City', '104110', '1,104110,104111');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104112', '4', 'Poblacion District', '104111', '1,104110,104111,104112');
INSERT INTO address (regionId, regionType, regionName, parentRegionId, regionPath) VALUES ('104113', '4', 'Talomo District', '104111', '1,104110,104111,104113');
